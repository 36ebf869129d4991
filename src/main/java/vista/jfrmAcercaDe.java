package vista;

// PLACEHOLDER skeleton so the build compiles while the real window is written; replaced wholesale.
public class jfrmAcercaDe extends javax.swing.JFrame {
public jfrmAcercaDe() {}

}
