precision mediump float;
uniform vec4 uColor;
void main() {
    float r = length(gl_PointCoord * 2.0 - 1.0);
    gl_FragColor = vec4(uColor.rgb, uColor.a * (1.0 - smoothstep(0.7, 1.0, r)));
}
