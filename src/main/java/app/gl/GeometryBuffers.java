/*
 * Shared scene geometry and GL state: a unit texture quad, per-entry picture corner offsets built
 * from ConstellationCatalog, a hemisphere mesh generator, and static texture ids and a disturbance
 * value that are set and read through the accessors. Both static buffers are built when the class
 * loads, so the catalog data must be ready by then. The texture ids stay null until their setters
 * run.
 */
package app.gl;

import app.engine.ConstellationCatalog;
import app.engine.StarChartUtils;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;

public abstract class GeometryBuffers {

    public static IntBuffer pictureTextureIds;

    public static Integer oceanTextureId;

    public static float disturbance;

    /**
     * Four 2D points of a unit square in triangle-strip order; the first coordinate is 0 for the
     * first two points, and the second coordinate alternates.
     */
    public static final FloatBuffer quadBuffer = GlUtils.createFloatBuffer(new float[]{0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 1.0f, 1.0f});

    public static final FloatBuffer pictureCornerBuffer = GlUtils.createFloatBuffer(buildPictureCorners());

    public static final IntBuffer getPictureTextureIds() {
        return pictureTextureIds;
    }

    public static final FloatBuffer getPictureCornerBuffer() {
        return pictureCornerBuffer;
    }

    public static final float getDisturbance() {
        return disturbance;
    }

    // four corner points for each of the 85 entries, spanned by two axes perpendicular to its position
    public static final float[] buildPictureCorners() {
        // 85 entries × 4 corners × 3 coordinates = 1020 floats.
        float[] vertices = new float[1020];
        for (int i = 0; i < 85; i++) {
            int index = GlUtils.mapIndex(i);
            float[] perpendicular = new float[3];
            // The perpendicular (y, −x, 0) lies in the xy plane at right angles to the catalog
            // position, and is then scaled to unit length.
            perpendicular[0] = ConstellationCatalog.getPositions()[(index * 3) + 1];
            perpendicular[1] = -ConstellationCatalog.getPositions()[index * 3];
            perpendicular[2] = 0.0f;
            float x = perpendicular[0];
            float y = perpendicular[1];
            float length = (float) Math.sqrt((x * x) + (y * y));
            perpendicular[0] = perpendicular[0] / length;
            perpendicular[1] = perpendicular[1] / length;
            float[] rotated = StarChartUtils.cross(perpendicular, new float[]{ConstellationCatalog.getPositions()[index * 3], ConstellationCatalog.getPositions()[(index * 3) + 1], ConstellationCatalog.getPositions()[(index * 3) + 2]}, 0);
            for (int corner = 0; corner < 4; corner++) {
                for (int axis = 0; axis < 3; axis++) {
                    // sizes[i*2] scales the corner and sizes[i*2+1] is an angle θ that turns the
                    // axes: with u = cosθ·p + sinθ·r and v = sinθ·p − cosθ·r, corners 0 to 3 are
                    // −u−v, −u+v, u−v and u+v, which matches quadBuffer's point order.
                    vertices[(i * 12) + (corner * 3) + axis] = ConstellationCatalog.sizes[i * 2] * (((corner < 2 ? -1 : 1) * ((((float) Math.cos(ConstellationCatalog.sizes[(i * 2) + 1])) * perpendicular[axis]) + (((float) Math.sin(ConstellationCatalog.sizes[(i * 2) + 1])) * rotated[axis]))) + ((corner % 2 != 0 ? 1 : -1) * ((((float) Math.sin(ConstellationCatalog.sizes[(i * 2) + 1])) * perpendicular[axis]) - (((float) Math.cos(ConstellationCatalog.sizes[(i * 2) + 1])) * rotated[axis]))));
                }
            }
        }
        return vertices;
    }

    // triangle strips of a hemisphere, mirrored to the other side when flipped is set
    public static final float[] getSphereVertices(boolean flipped) {
        // 10 rings × 41 segments × 2 edges × 3 coordinates = 2460 floats, or 246 per ring.
        float[] vertices = new float[2460];
        for (int ring = 0; ring < 10; ring++) {
            for (int segment = 0; segment < 41; segment++) {
                for (int edge = 0; edge < 2; edge++) {
                    double divisions = 20;
                    // Segments 0 to 40 sweep longitude from 0 to 2π, so the last pair repeats the
                    // first and closes each ring.
                    double longitude = segment * 3.141592653589793 / divisions;
                    // Latitude runs from 0 up to π/2 at ring 9, edge 1, so the mesh spans pole to
                    // equator; ring 0, segment 0, edge 0 gives (0, 0, 1).
                    double latitude = (ring + edge) * 3.141592653589793 / divisions;
                    int offset = ring * 246 + segment * 6 + edge * 3;
                    vertices[offset] = (float) (Math.cos(longitude) * Math.sin(latitude));
                    vertices[offset + 1] = (float) (Math.sin(longitude) * Math.sin(latitude));
                    float z = (float) Math.cos(latitude);
                    if (flipped) {
                        z = -z;
                    }
                    vertices[offset + 2] = z;
                }
            }
        }
        return vertices;
    }

    public static final FloatBuffer getQuadBuffer() {
        return quadBuffer;
    }

    public static final Integer getOceanTextureId() {
        return oceanTextureId;
    }

    public static final void setPictureTextureIds(IntBuffer intBuffer) {
        pictureTextureIds = intBuffer;
    }

    public static final void setDisturbance(float value) {
        disturbance = value;
    }

    public static final void setOceanTextureId(Integer num) {
        oceanTextureId = num;
    }
}
