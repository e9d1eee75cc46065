package app.engine

import android.opengl.Matrix
import kotlin.math.PI
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.math.tan

// Computes positions of the Sun, Moon, and 7 planets based on current
// time using simplified ephemeris formulas. Stores bodyPositions (27 floats),
// bodyColors (28 floats), mercuryNearerThanSun/venusNearerThanSun flags, and viewPosition.
class EphemerisModel  {
    /**
     * Nine xyz unit vectors: the Sun at 0–2, the Moon at 3–5, then seven planets at 6+3i, up to
     * index 26.
     */
    var bodyPositions = FloatArray(27)

    /**
     * Days since 1970 minus 10957.5, which is the J2000 epoch. 10957.5 × 86400000 equals the
     * 946728000000 ms used in computePlanets.
     */
    val daysSinceJ2000: Double
        get() = RenderState.simulationClock.getTime() / 86400000.0 - 10957.5

    /**
     * This is recomputed from the clock on every access, so callers copy it into a local and each
     * pass uses one instant.
     */
    val obliquity: Double
        get() = (23.43929 - (daysSinceJ2000 * 0.013004 / 36525)) * PI / 180

    // Four floats per planet: RGB colour and a display value.
    var bodyColors = floatArrayOf(
        0.8f, 0.8f, 0.8f, 20f,   // Mercury
        1f, 1f, 0.9f, 20f,        // Venus
        1f, 0.8f, 0.8f, 20f,      // Mars
        1f, 0.9f, 0.7f, 35f,      // Jupiter
        1f, 0.9f, 0.7f, 30f,      // Saturn
        0.8f, 0.8f, 1f, 20f,      // Uranus
        0.8f, 0.8f, 1f, 15f       // Neptune
    )

    var mercuryNearerThanSun = true; private set
    var venusNearerThanSun = true; private set
    var viewPosition = floatArrayOf(0f, 0f, 1f, 1f)

    /**
     * update runs during construction, so RenderState.simulationClock, RenderState.selection and
     * ConstellationCatalog must already be usable.
     */
    init {
        update()
    }

    // Recompute all body positions from current time, then update the
    // viewpoint position if the viewpoint type is 0.
    fun update() {
        computeSun()
        computeMoon()
        computePlanets()
        // objectIndex * 3 + 2 must stay below 27, so only indices 0–8 fit.
        if (RenderState.selection.type == 0) {
            RenderState.selection.position[0] = bodyPositions[RenderState.selection.objectIndex * 3]
            RenderState.selection.position[1] = bodyPositions[RenderState.selection.objectIndex * 3 + 1]
            RenderState.selection.position[2] = bodyPositions[RenderState.selection.objectIndex * 3 + 2]
        }
    }

    fun computeMoon() {
        val daysSinceJ2000 = this.daysSinceJ2000
        val obliquity = this.obliquity

        // Angles grow without bound in degrees and are never reduced to 0–360. Only periodic
        // functions consume them.
        val moonMeanLongitude = 218.316 + 13.176396 * daysSinceJ2000
        val moonAnomaly = 134.963 + 13.064993 * daysSinceJ2000
        val moonEclipticLon = moonMeanLongitude * (PI / 180) + 6.289 * PI / 180 * sin(moonAnomaly * (PI / 180))
        val moonLatitude = 5.128 * PI / 180 * sin((93.272 + 13.229350 * daysSinceJ2000) * (PI / 180))

        val rightAscension = atan2(
            sin(moonEclipticLon) * cos(obliquity) - tan(moonLatitude) * sin(obliquity),
            cos(moonEclipticLon)
        )
        val declination = asin(sin(moonLatitude) * cos(obliquity) + cos(moonLatitude) * sin(obliquity) * sin(moonEclipticLon))

        bodyPositions[3] = (cos(declination) * cos(rightAscension)).toFloat()
        bodyPositions[4] = (cos(declination) * sin(rightAscension)).toFloat()
        bodyPositions[5] = sin(declination).toFloat()
    }

    // Planet positions from J2000.0 orbital elements (heliocentric, ecliptic coordinates),
    // with the elements propagated linearly to the current date and time.
    fun computePlanets() {
        val heliocentricPositions = DoubleArray(21)
        val earthPosition = DoubleArray(3)
        val obliquity = this.obliquity
        // Julian centuries since J2000. The Long subtraction happens before the division, and one
        // century is 36525 × 86400000 ms.
        val centuriesSinceJ2000 = ((RenderState.simulationClock.getTime() - 946728000000) / (36525.0 * 24 * 60 * 60 * 1000))

        // Each of the eight element rows holds (value, rate per century) pairs read as a, e, I, L,
        // wPi and omega. Row 2 is kept as Earth.
        for (i in 0..7) {
            val a = ConstellationCatalog.orbitalElements()[i][0] + ConstellationCatalog.orbitalElements()[i][1] * centuriesSinceJ2000
            val e = ConstellationCatalog.orbitalElements()[i][2] + ConstellationCatalog.orbitalElements()[i][3] * centuriesSinceJ2000
            val I = (ConstellationCatalog.orbitalElements()[i][4] + ConstellationCatalog.orbitalElements()[i][5] * centuriesSinceJ2000) * PI / 180
            val L = (ConstellationCatalog.orbitalElements()[i][6] + ConstellationCatalog.orbitalElements()[i][7] * centuriesSinceJ2000) * PI / 180
            val wPi = (ConstellationCatalog.orbitalElements()[i][8] + ConstellationCatalog.orbitalElements()[i][9] * centuriesSinceJ2000) * PI / 180
            val omega = (ConstellationCatalog.orbitalElements()[i][10] + ConstellationCatalog.orbitalElements()[i][11] * centuriesSinceJ2000) * PI / 180
            var w = wPi - omega
            var M = L - wPi
            // Solve Kepler's equation for the eccentric anomaly.
            var E = M - e * sin(M)
            for (iter in 0..5) {
                E += (M - E + e * sin(E)) / (1 - e * cos(E))
            }

            val orbitX = a * (cos(E) - e)
            val orbitY = a * sqrt(1 - e * e) * sin(E)
            // J2000.0 ecliptic coordinates (x, y, z)
            val x = (cos(w)*cos(omega) - sin(w)*sin(omega)*cos(I))*orbitX + (-sin(w)*cos(omega) - cos(w)*sin(omega)*cos(I))*orbitY
            val y = (cos(w)*sin(omega) + sin(w)*cos(omega)*cos(I))*orbitX + (-sin(w)*sin(omega) + cos(w)*cos(omega)*cos(I))*orbitY
            val z = (sin(w)*sin(I))*orbitX + (cos(w)*sin(I))*orbitY

            // Convert ecliptic to equatorial frame by rotating about the X-axis by the obliquity
            val xEq = x
            val yEq = cos(obliquity)*y - sin(obliquity)*z
            val zEq = sin(obliquity)*y + cos(obliquity)*z

            // Rows 0–1 fill slots 0–1 and row 2 is kept apart. Rows 3–7 move down one slot
            // (i*3-3), which leaves seven bodies in 21 doubles.
            if (i < 2) {
                heliocentricPositions[i * 3] = xEq
                heliocentricPositions[i * 3 + 1] = yEq
                heliocentricPositions[i * 3 + 2] = zEq
            } else if (i == 2) {
                earthPosition[0] = xEq
                earthPosition[1] = yEq
                earthPosition[2] = zEq
            }  else if ( i >2 ){
                heliocentricPositions[i * 3 - 3] = xEq
                heliocentricPositions[i * 3 - 2] = yEq
                heliocentricPositions[i * 3 - 1] = zEq
            }

        }

        // Subtracting Earth gives vectors from Earth, which are then scaled to unit length. A zero
        // distance would give NaN.
        for (i in 0..6) {
            val dx = heliocentricPositions[i * 3] - earthPosition[0]
            val dy = heliocentricPositions[i * 3 + 1] - earthPosition[1]
            val dz = heliocentricPositions[i * 3 + 2] - earthPosition[2]

            // Earth positions are basis of local coordinates.
            val distance = sqrt((dx * dx) + (dy * dy) + (dz * dz))
            when (i) {
                0 -> {
                    mercuryNearerThanSun = distance < 1.0
                }
                1 -> venusNearerThanSun = distance < 1.0
            }

            var localIndex = i * 3


            bodyPositions[localIndex + 6] = (dx / distance).toFloat()
            localIndex++
            bodyPositions[localIndex + 6] = (dy / distance).toFloat()
            localIndex++
            bodyPositions[localIndex + 6] = (dz / distance).toFloat()


        }


    }

    // Compute the Sun's equatorial position (right ascension / declination)
    // using a simplified solar longitude formula.
    fun computeSun() {
        val obliquity = this.obliquity
        // Elapsed milliseconds since a fixed reference, wrapped by % into one cycle. Before the
        // reference the remainder is negative.
        val daysOfYear = (RenderState.simulationClock.getTime() - 1640995200000L) % 31558149504L / (24 * 60 * 60 * 1000.0)
        val trueLongitude = (10 + daysOfYear) * 2 * PI / 365.24 + sin((daysOfYear - 2) * 2 * PI / 365.24) * 0.0334

        var ra: Double
        val dec = asin(-sin(obliquity) * cos(trueLongitude))
        // asin only returns -π/2..π/2, so this branch picks the half-circle for ra. trueLongitude
        // can exceed 2π because it adds 10 days, and is negative before the reference.
        if (sin(trueLongitude) > 0) {
            ra = asin(tan(dec) / tan(obliquity))
        }
        else {
            ra = PI - asin(tan(dec) / tan(obliquity))
        }

        bodyPositions[0] = (cos(dec) * cos(ra)).toFloat()
        bodyPositions[1] = (cos(dec) * sin(ra)).toFloat()
        bodyPositions[2] = sin(dec).toFloat()
    }

    // Multiply the rotation matrix by the first four floats of bodyPositions
    // and store the result in viewPosition.
    fun transformToView() {
        // Reads four floats from bodyPositions. updateRotation must already have set the matrix
        // for the current location.
        Matrix.multiplyMV(viewPosition, 0, RenderState.camera.orbitMatrix, 0, bodyPositions, 0)
    }

}
