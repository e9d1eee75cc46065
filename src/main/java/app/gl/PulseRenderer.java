/*
 * Draws a pulsing arrow marker in screen space toward an off-screen selection, and skips the draw
 * when Selection.offScreenDirection returns (0, 0). Each draw refreshes the phase from the wall
 * clock, then sets the centre, aspect-ratio and alpha uniforms and draws the four-point strip.
 */
package app.gl;

import android.opengl.GLES20;
import android.view.Surface;

import java.nio.FloatBuffer;

import app.engine.RenderState;

public final class PulseRenderer {

    public int program = GlUtils.createProgram(RenderState.getShaders().getVertexShaders().getPulse(), RenderState.getShaders().getFragmentShaders().getPulse());

    public int centerPositionLocation = GLES20.glGetUniformLocation(this.program, "uCenterPosition");

    public int ratioLocation = GLES20.glGetUniformLocation(this.program, "uRatio");

    public int alphaLocation = GLES20.glGetUniformLocation(this.program, "uAlpha");

    public int positionLocation = GLES20.glGetAttribLocation(this.program, "aPosition");

    /**
     * Two triangles in a strip that form an arrowhead pointing along +x, in 2D coordinates.
     */
    public final FloatBuffer vertexBuffer = GlUtils.createFloatBuffer(new float[]{-0.05f, 0.1f, 0.05f, 0.0f, 0.0f, 0.0f, -0.05f, -0.1f});

    public float phase;

    public final void updateTime() {
        // two-second cycle mapped to 0..2π
        this.phase = (float) ((System.currentTimeMillis() % 2000) * 3.141592653589793d / 1000);
    }

    public final void draw() {
        float[] centerXY = RenderState.getSelection().offScreenDirection();
        if (centerXY[0] == 0.0f && centerXY[1] == 0.0f) {
            return;
        }
        updateTime();
        GLES20.glUseProgram(this.program);
        GLES20.glUniform2f(this.centerPositionLocation, centerXY[0], centerXY[1]);
        // Rotation 0 gives sqrt(min/max) and every other rotation gives the inverse; a 1080×1920
        // screen gives 0.75 or about 1.33.
        if (RenderState.getCamera().getOrientation() == Surface.ROTATION_0) {
            GLES20.glUniform1f(this.ratioLocation, (float) Math.sqrt((float) RenderState.getCamera().getMinDimension() / RenderState.getCamera().getMaxDimension()));
        } else {
            GLES20.glUniform1f(this.ratioLocation, (float) Math.sqrt((float) RenderState.getCamera().getMaxDimension() / RenderState.getCamera().getMinDimension()));
        }
        // Alpha swings between 0.16 and 0.56; for example, 500 ms into the cycle the phase is π/2,
        // which gives (1 + 1.8)/5 = 0.56.
        GLES20.glUniform1f(this.alphaLocation, (((float) Math.sin(this.phase)) + 1.8f) / 5.0f);
        GLES20.glEnableVertexAttribArray(this.positionLocation);
        GLES20.glVertexAttribPointer(this.positionLocation, 2, GLES20.GL_FLOAT, false, 2 * 4, this.vertexBuffer);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }
}
