uniform mat4 uUnitedMatrix;
attribute vec3 aPosition;
attribute float aProgress;
varying float vProgress;
void main() {
    vProgress = aProgress;
    gl_Position = uUnitedMatrix * vec4(aPosition, 1.0);
}
