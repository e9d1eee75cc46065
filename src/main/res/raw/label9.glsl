precision mediump float;
uniform float uWeight;
varying float vProgress;
void main() {
    float ends = smoothstep(0.0, 0.08, vProgress) * (1.0 - smoothstep(0.92, 1.0, vProgress));
    gl_FragColor = vec4(0.45, 0.65, 1.0, 0.7 * uWeight * ends);
}
