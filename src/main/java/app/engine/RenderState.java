package app.engine;

import android.graphics.Bitmap;

import app.gl.StarFader;
import app.ui.DetailPanel;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.List;

/**
 * Global state held in static fields, one copy per class loader. The class is abstract and has no
 * instance members, so it acts only as a namespace.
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

    public static final DetailPanel getInfoPanel() {
        return infoPanel;
    }

    /**
     * These are created once, when the class is initialized, in this textual order. A constructor
     * that read a later field of this class would see null. Being final, they are never replaced,
     * so each getter always returns the same instance.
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

    public static final Bitmap getForeground() {
        return foreground;
    }

    public static final Bitmap getPreview() {
        return preview;
    }

    public static final List<String> getLayers() {
        return layers;
    }

    public static final List<String> getFilters() {
        return filters;
    }

    public static final List<String> getFrames() {
        return frames;
    }

    public static final Bitmap getBackground() {
        return background;
    }

    public static final Bitmap getThumbnail() {
        return thumbnail;
    }

    public static final List<String> getOverlays() {
        return overlays;
    }

    public static final List<Bitmap> getTextures() {
        return textures;
    }

    public static final FloatBuffer getVertexBuffer() {
        return vertexBuffer;
    }

    public static final FloatBuffer getTextureCoords() {
        return textureCoords;
    }

    public static final IntBuffer getIndexBuffer() {
        return indexBuffer;
    }

    /**
     * Each setter stores the given reference as is, with no copy. Passing null clears the slot.
     */
    public static final void setForeground(Bitmap bitmap) {
        foreground = bitmap;
    }

    public static final void setLayers(List<String> list) {
        layers = list;
    }

    public static final void setFilters(List<String> list) {
        filters = list;
    }

    public static final void setFrames(List<String> list) {
        frames = list;
    }

    public static final void setPreview(Bitmap bitmap) {
        preview = bitmap;
    }

    public static final void setBackground(Bitmap bitmap) {
        background = bitmap;
    }

    public static final void setThumbnail(Bitmap bitmap) {
        thumbnail = bitmap;
    }

    public static final void setVertexBuffer(FloatBuffer floatBuffer) {
        vertexBuffer = floatBuffer;
    }

    public static final void setOverlays(List<String> list) {
        overlays = list;
    }

    public static final void setTextures(List<Bitmap> list) {
        textures = list;
    }

    public static final void setTextureCoords(FloatBuffer floatBuffer) {
        textureCoords = floatBuffer;
    }

    public static final void setIndexBuffer(IntBuffer intBuffer) {
        indexBuffer = intBuffer;
    }

    /**
     * These are null until set. They are public and not volatile, and the setters take no lock. A
     * value written on one thread is therefore guaranteed visible on another only if callers
     * synchronize.
     */
    public static Bitmap foreground;
    public static Bitmap preview;
    public static Bitmap thumbnail;
    public static Bitmap background;
    public static List<String> frames;
    public static List<String> filters;
    public static List<String> layers;
    public static FloatBuffer vertexBuffer;
    public static List<String> overlays;
    public static List<Bitmap> textures;
    public static FloatBuffer textureCoords;
    public static IntBuffer indexBuffer;
    /** The activity's detail panel, set by MainActivity once it is made. */
    public static DetailPanel infoPanel;

}
