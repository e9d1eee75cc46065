/*
 * Draws a tilted unit circle as GL lines, using the plain-line shader and the camera projection
 * matrix. The constructor fills a 400-point vertex buffer once, and each call to draw binds that
 * buffer and issues one draw call. Construction compiles the program and looks up shader
 * locations, so a GL context must be current at that point.
 */
package app.gl;

import android.opengl.GLES20;

import java.nio.FloatBuffer;

import app.engine.RenderState;

public final class CircleRenderer {

    /**
     * Field initializers run before the constructor body, so program and matrixLocation already
     * exist when the constructor looks up positionLocation.
     */
    public int program = GlUtils.createProgram(RenderState.getShaders().getVertexShaders().getPlainLine(), RenderState.getShaders().getFragmentShaders().getPlainLine());

    public int matrixLocation = GLES20.glGetUniformLocation(this.program, "uUnitedMatrix");

    public int positionLocation;

    public final int pointCount;

    public final FloatBuffer vertexBuffer;

    public CircleRenderer() {
        // Must be set before buildVertices runs, because buildVertices reads it for both the array
        // size and the angle step.
        this.pointCount = 400;
        this.positionLocation = GLES20.glGetAttribLocation(this.program, "aPosition");
        this.vertexBuffer = GlUtils.createFloatBuffer(buildVertices());
    }

    public final void draw() {
        GLES20.glUseProgram(this.program);
        GLES20.glUniformMatrix4fv(this.matrixLocation, 1, false, RenderState.getCamera().getProjectionMatrix(), 0);
        GLES20.glLineWidth(4.0f);
        GLES20.glEnableVertexAttribArray(this.positionLocation);
        // Three floats per vertex, packed tightly with a 12-byte stride.
        GLES20.glVertexAttribPointer(this.positionLocation, 3, GLES20.GL_FLOAT, false, 3 * 4, this.vertexBuffer);
        // The 400 points pair up into 200 separate short segments.
        GLES20.glDrawArrays(GLES20.GL_LINES, 0, this.pointCount);
    }

    // unit circle tilted about the x axis by 0.40899 rad
    public final float[] buildVertices() {
        float[] vertices = new float[this.pointCount * 3];
        double tilt = 0.40899F;
        float cosTilt = (float) Math.cos(tilt);
        float sinTilt = (float) Math.sin(tilt);
        int count = this.pointCount;
        for (int i = 0; i < count; i++) {
            int offset = i * 3;
            // Divided by pointCount below, so the step is i·2π/400; for example, i = 100 gives π/2
            // and the point (0, cosTilt, sinTilt).
            double angle = i * 2 * 3.141592653589793;
            vertices[offset] = (float) Math.cos(angle / this.pointCount);
            vertices[offset + 1] = (float) Math.sin(angle / this.pointCount) * cosTilt;
            vertices[offset + 2] = (float) Math.sin(angle / this.pointCount) * sinTilt;
        }
        return vertices;
    }
}
