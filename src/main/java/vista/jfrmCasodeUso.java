package vista;

// PLACEHOLDER skeleton so the build compiles while the real window is written; replaced wholesale.
public class jfrmCasodeUso extends javax.swing.JFrame {
public jfrmCasodeUso(jfrmPrincipal jf, modelo.DocumentoReq d, javax.swing.tree.MutableTreeNode n, int i) {}
jfrmCasodeUso(jfrmPrincipal jf, modelo.CasodeUso s, javax.swing.tree.MutableTreeNode n, modelo.DocumentoReq d) {}
}
