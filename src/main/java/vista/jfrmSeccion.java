package vista;

// PLACEHOLDER skeleton so the build compiles while the real window is written; replaced wholesale.
public class jfrmSeccion extends javax.swing.JFrame {
public jfrmSeccion(jfrmPrincipal jf, modelo.DocumentoReq d, javax.swing.tree.MutableTreeNode n, int i) {}
jfrmSeccion(jfrmPrincipal jf, modelo.Seccion s, javax.swing.tree.MutableTreeNode n, modelo.DocumentoReq d) {}
}
