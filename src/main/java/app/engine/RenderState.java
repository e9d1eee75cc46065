/*
 * Keeps process-wide rendering state in static fields: nine objects built once when the class
 * initializes, plus bitmaps, star name lists and vertex buffers that start null and are filled
 * later through setters or direct assignment. Each getter returns exactly what its field holds, so
 * the getter and the public field are two routes to one value, and a setter replaces that value
 * for every reader at once.
 */
package app.engine;

import android.graphics.Bitmap;

import app.gl.StarFader;
import app.ui.DetailPanel;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.List;

/**
 * Abstract with only static members, so it cannot be instantiated directly and acts as a registry
 * shared by the whole process.
 */
public abstract class RenderState {

    public static final SimulationClock getSimulationClock() {
        return simulationClock;
    }

    public static final Camera getCamera() {
        return camera;
    }

    public static final AppSettings getAppSettings() {
        return appSettings;
    }

    public static final Selection getSelection() {
        return selection;
    }

    public static final EphemerisModel getEphemerisModel() {
        return ephemerisModel;
    }

    public static final ShaderLoader getShaders() {
        return shaders;
    }

    public static final OrientationSensor getOrientationSensor() {
        return orientationSensor;
    }

    public static final Listener getListener() {
        return listener;
    }

    public static final StarFader getStarFader() {
        return starFader;
    }

    public static final DetailPanel getDetailPanel() {
        return detailPanel;
    }

    /**
     * The nine final objects are built in declaration order, from simulationClock down to
     * starFader, on the first access to any member of this class; if a constructor throws,
     * initialization fails with ExceptionInInitializerError and later accesses throw
     * NoClassDefFoundError.
     */
    public static final SimulationClock simulationClock =
            new SimulationClock();

    public static final Camera camera =
            new Camera();

    public static final AppSettings appSettings =
            new AppSettings();

    public static final Selection selection =
            new Selection();

    public static final EphemerisModel ephemerisModel =
            new EphemerisModel();

    public static final ShaderLoader shaders =
            new ShaderLoader();

    public static final OrientationSensor orientationSensor =
            new OrientationSensor();

    public static final Listener listener =
            new Listener();

    public static final StarFader starFader =
            new StarFader();

    public static final Bitmap getSunBitmap() {
        return sunBitmap;
    }

    public static final Bitmap getOceanBitmap() {
        return oceanBitmap;
    }

    public static final List<String> getBayerNames() {
        return bayerNames;
    }

    public static final List<String> getChineseStarNames() {
        return chineseStarNames;
    }

    public static final List<String> getLatinStarNames() {
        return latinStarNames;
    }

    public static final Bitmap getMilkyWayBitmap() {
        return milkyWayBitmap;
    }

    public static final Bitmap getMoonBitmap() {
        return moonBitmap;
    }

    public static final List<String> getStarDetails() {
        return starDetails;
    }

    public static final List<Bitmap> getConstellationPictures() {
        return constellationPictures;
    }

    public static final FloatBuffer getVertexBuffer() {
        return vertexBuffer;
    }

    public static final FloatBuffer getConstellationVertices() {
        return constellationVertices;
    }

    public static final IntBuffer getCatalogNumbers() {
        return catalogNumbers;
    }

    /**
     * Each setter stores the reference it is given, with no copy and no null check, so passing
     * null returns that asset to its unset state.
     */
    public static final void setSunBitmap(Bitmap bitmap) {
        sunBitmap = bitmap;
    }

    public static final void setBayerNames(List<String> list) {
        bayerNames = list;
    }

    public static final void setChineseStarNames(List<String> list) {
        chineseStarNames = list;
    }

    public static final void setLatinStarNames(List<String> list) {
        latinStarNames = list;
    }

    public static final void setOceanBitmap(Bitmap bitmap) {
        oceanBitmap = bitmap;
    }

    public static final void setMilkyWayBitmap(Bitmap bitmap) {
        milkyWayBitmap = bitmap;
    }

    public static final void setMoonBitmap(Bitmap bitmap) {
        moonBitmap = bitmap;
    }

    /**
     * The buffer is shared with the caller, position and limit included; a relative get or put by
     * any holder moves the position every other reader sees, so a reader that needs its own cursor
     * should use absolute indexes or call duplicate().
     */
    public static final void setVertexBuffer(FloatBuffer floatBuffer) {
        vertexBuffer = floatBuffer;
    }

    public static final void setStarDetails(List<String> list) {
        starDetails = list;
    }

    public static final void setConstellationPictures(List<Bitmap> list) {
        constellationPictures = list;
    }

    public static final void setConstellationVertices(FloatBuffer floatBuffer) {
        constellationVertices = floatBuffer;
    }

    public static final void setCatalogNumbers(IntBuffer intBuffer) {
        catalogNumbers = intBuffer;
    }

    /**
     * These start as null, the default for static references, and each getter returns null until
     * its setter or a direct assignment has run; nothing here orders writes against reads, so a
     * reader on another thread needs its own happens-before edge with the writer, such as a lock
     * or a queue handoff.
     */
    public static Bitmap sunBitmap;
    public static Bitmap oceanBitmap;
    public static Bitmap moonBitmap;
    public static Bitmap milkyWayBitmap;
    public static List<String> latinStarNames;
    public static List<String> chineseStarNames;
    public static List<String> bayerNames;
    public static FloatBuffer vertexBuffer;
    public static List<String> starDetails;
    public static List<Bitmap> constellationPictures;
    public static FloatBuffer constellationVertices;
    public static IntBuffer catalogNumbers;
    /** The activity's detail panel, set by MainActivity once it is made. */
    public static DetailPanel detailPanel;

}
