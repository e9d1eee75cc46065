uniform mat4 uUnitedMatrix;
attribute vec3 aPosition;
varying vec3 vDirection;
void main() {
    vDirection = aPosition;
    gl_Position = uUnitedMatrix * vec4(aPosition, 1.0);
}
