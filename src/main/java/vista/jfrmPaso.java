package vista;

// PLACEHOLDER skeleton so the build compiles while the real window is written; replaced wholesale.
public class jfrmPaso extends javax.swing.JFrame {
jfrmPaso(jfrmPrincipal jf, modelo.CasodeUso o, javax.swing.tree.MutableTreeNode n, int i, modelo.DocumentoReq d) {}
jfrmPaso(jfrmPrincipal jf, modelo.PasoCU s, javax.swing.tree.MutableTreeNode n, modelo.DocumentoReq d) {}
}
