package vista;

// PLACEHOLDER skeleton so the build compiles while the real window is written; replaced wholesale.
public class jfrmReunion extends javax.swing.JFrame {
public jfrmReunion(jfrmPrincipal jf, modelo.DocumentoReq d, javax.swing.tree.MutableTreeNode n, int i) {}
jfrmReunion(jfrmPrincipal jf, modelo.Reunion s, javax.swing.tree.MutableTreeNode n, modelo.DocumentoReq d) {}
}
