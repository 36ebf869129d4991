package vista;

// PLACEHOLDER skeleton so the build compiles while the real window is written; replaced wholesale.
public class jfrmRastreabilidad extends javax.swing.JFrame {
public jfrmRastreabilidad(modelo.DocumentoReq d, javax.swing.JFrame f, String modo) {}

}
