precision mediump float;
void main() {
    gl_FragColor = vec4(0.55, 0.8, 0.6, 0.8);
}
