package vista;

// PLACEHOLDER skeleton so the build compiles while the real window is written; replaced wholesale.
public class jfrmMatriz extends javax.swing.JFrame {
public jfrmMatriz(jfrmPrincipal jf, modelo.DocumentoReq d, javax.swing.tree.MutableTreeNode n, int i) {}
jfrmMatriz(jfrmPrincipal jf, modelo.Matriz s, javax.swing.tree.MutableTreeNode n, modelo.DocumentoReq d) {}
}
