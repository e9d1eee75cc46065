uniform mat4 uUnitedMatrix;
uniform float uSizeExtra;
attribute vec3 aPosition;
attribute float aSpec;
attribute float aSize;
varying vec3 vColor;
varying float vAlpha;
void main() {
    gl_Position = uUnitedMatrix * vec4(aPosition, 1.0);
    gl_PointSize = max(aSize + uSizeExtra, 1.0);
    vAlpha = 1.0;
    vColor = vec3(1.0 - (55.0 - aSpec) * (55.0 - aSpec) / 5100.0, (237.0 - (36.0 - aSpec) * (36.0 - aSpec) / 10.0) / 255.0, 1.0 - (17.0 - aSpec) * (17.0 - aSpec) / 5100.0);
}
