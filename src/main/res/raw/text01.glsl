uniform mat4 uUnitedMatrix;
uniform float uSizeExtra;
uniform float uShiningFactor;
attribute vec3 aPosition;
attribute float aSpec;
attribute float aSize;
varying vec3 vColor;
varying float vAlpha;
void main() {
    gl_Position = uUnitedMatrix * vec4(aPosition, 1.0);
    float size = aSize + uSizeExtra;
    float shine = 1.0;
    if (uShiningFactor >= 0.0) {
        shine = 0.8 + 0.2 * sin(6.2832 * (uShiningFactor * 40.0 + fract(aPosition.x * 97.0 + aPosition.y * 61.0)));
    }
    gl_PointSize = max(size, 1.0);
    vAlpha = clamp(size - 2.0, 0.0, 1.0) * shine;
    vColor = vec3(1.0 - (55.0 - aSpec) * (55.0 - aSpec) / 5100.0, (237.0 - (36.0 - aSpec) * (36.0 - aSpec) / 10.0) / 255.0, 1.0 - (17.0 - aSpec) * (17.0 - aSpec) / 5100.0);
}
