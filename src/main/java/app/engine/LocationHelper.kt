/*
 * Finds the observer's position for the sky view and reports the outcome through two callbacks
 * given on each call. requestLocation stores the callbacks, then keeps a hand-set location, asks
 * for permission, or reads the last known fix. When no fix exists it subscribes this object to
 * updates, and onLocationChanged later stores the fix and calls the stored success callback. stop
 * cancels that subscription.
 */
package app.engine

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.util.Log
import androidx.core.content.ContextCompat
import com.beldadex.staratlas.MainActivity

class LocationHelper(private val activity: MainActivity) : LocationListener {
    private val locationManager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    /**
     * Kept in a field so that onLocationChanged, which may run after requestLocation has returned,
     * calls the handler of the most recent request.
     */
    private var successHandler: () -> Unit = {}
    var failHandler: () -> Unit = {}
        private set

    /**
     * needRequest decides whether a missing permission opens the system permission prompt or calls
     * failHandler at once. The prompt is only used from Android M, so older versions always fail
     * here.
     */
    fun requestLocation(needRequest: Boolean, successHandler: () -> Unit, failHandler: () -> Unit) {
        this.successHandler = successHandler
        this.failHandler = failHandler

        // When the location was set by hand, this call keeps it, turns the sky to it and reports
        // success instead of fetching a new one.
        if (!RenderState.appSettings.manualLocation) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
                val providers = locationManager.getProviders(true)
                // Network is preferred over GPS when both are enabled.
                val provider = when {
                    providers.contains(LocationManager.NETWORK_PROVIDER) -> LocationManager.NETWORK_PROVIDER
                    providers.contains(LocationManager.GPS_PROVIDER) -> LocationManager.GPS_PROVIDER
                    else -> {
                        Log.e("[location]", "no provider available")
                        failHandler()
                        return
                    }
                }

                val location = locationManager.getLastKnownLocation(provider)
                if (location == null) {
                    Log.e("[location]", "null")
                    // Subscribes with a 1000 ms minimum interval and a 1 metre minimum distance.
                    // failHandler still runs now, so a caller can see failure first and success
                    // later from onLocationChanged.
                    locationManager.requestLocationUpdates(provider, 1000, 1f, this)
                    failHandler()
                } else {
                    Log.d("[location]", "from last known: ${location.longitude},${location.latitude}")
                    RenderState.appSettings.updateLocation(location)
                    successHandler()
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && needRequest) {
                    activity.requestPermissions(
                        arrayOf(
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION
                        ),
                        100
                    )
                } else failHandler()

                // Logged on both branches, after the prompt was started or failHandler ran.
                Log.d("[location]", "need permission")
            }
        } else {
            RenderState.appSettings.updateRotation()
            successHandler()
        }
    }

    fun stop() {
        locationManager.removeUpdates(this)
    }

    override fun onLocationChanged(location: Location) {
        Log.d("[location]", "from request: ${location.longitude},${location.latitude}")
        // Unsubscribes first so that only one fix is taken per request.
        locationManager.removeUpdates(this)
        RenderState.appSettings.updateLocation(location)
        successHandler()
    }
}
