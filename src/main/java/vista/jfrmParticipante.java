package vista;

// PLACEHOLDER skeleton so the build compiles while the real window is written; replaced wholesale.
public class jfrmParticipante extends javax.swing.JFrame {
jfrmParticipante(jfrmPrincipal jf, modelo.Organizacion o, javax.swing.tree.MutableTreeNode n, int i, modelo.DocumentoReq d) {}
jfrmParticipante(jfrmPrincipal jf, modelo.Participante s, javax.swing.tree.MutableTreeNode n, modelo.DocumentoReq d) {}
}
