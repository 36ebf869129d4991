package vista;

// PLACEHOLDER skeleton so the build compiles while the real window is written; replaced wholesale.
public class jfrmOrganizacion extends javax.swing.JFrame {
public jfrmOrganizacion(jfrmPrincipal jf, modelo.DocumentoReq d, javax.swing.tree.MutableTreeNode n, int i) {}
jfrmOrganizacion(jfrmPrincipal jf, modelo.Organizacion s, javax.swing.tree.MutableTreeNode n, modelo.DocumentoReq d) {}
}
