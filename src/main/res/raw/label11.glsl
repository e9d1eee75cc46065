precision mediump float;
varying vec3 vColor;
varying float vAlpha;
void main() {
    float r = length(gl_PointCoord * 2.0 - 1.0);
    gl_FragColor = vec4(clamp(vColor, 0.0, 1.0), vAlpha * (1.0 - smoothstep(0.3, 1.0, r)));
}
