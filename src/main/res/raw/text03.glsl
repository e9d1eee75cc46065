uniform mat4 uUnitedMatrix;
attribute vec3 aPosition;
void main() {
    gl_Position = uUnitedMatrix * vec4(aPosition, 1.0);
}
