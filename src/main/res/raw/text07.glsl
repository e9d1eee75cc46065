uniform mat4 uUnitedMatrix;
uniform float uGravityX;
uniform float uGravityY;
uniform float uScreenSizeFactor;
uniform float uRatio;
uniform vec4 uPosition;
uniform float uDistFromCenter;
varying vec2 vUp;
void main() {
    vUp = vec2(uGravityX, uGravityY);
    gl_Position = uUnitedMatrix * uPosition;
    gl_Position.xy -= vec2(vUp.x * uRatio, vUp.y / uRatio) * 0.03 * uDistFromCenter * gl_Position.w;
    gl_PointSize = 250.0 * uScreenSizeFactor;
}
