package vista;

// PLACEHOLDER skeleton so the build compiles while the real window is written; replaced wholesale.
public class jfrmPreferencias extends javax.swing.JFrame {
public jfrmPreferencias(jfrmPrincipal jf, modelo.DocumentoReq d) {}

}
