/*
 * Edits a participant's name, role and three independent check-box flags. On Aceptar it either has
 * the owning Organizacion create the participant and inserts a "[PAR]" node under that
 * organization's tree node, or overwrites an existing Participante and relabels its node. The
 * constructor fixes the mode through edicion and decides which one of auxOrg and auxPar is set.
 * Both Aceptar and Cancelar re-enable the main window jfaux and dispose the frame, and Aceptar
 * calls actualizar on the document first.
 */
package vista;

import javax.swing.JFrame;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;

import modelo.DocumentoReq;
import modelo.Organizacion;
import modelo.Participante;

/**
 * Form for creating a participant of an organization or editing an existing one: name, role and
 * whether the participant is developer, client and/or user. The organization, the document and the
 * tree change only in Aceptar.
 */
public class jfrmParticipante extends JFrame {

    /**
     * Document that receives actualizar after Aceptar. Unlike in the organization form, creation
     * here does not go through it.
     */
    DocumentoReq auxDocPpal;
    /**
     * Main window whose tree gets the new or relabelled node; it is re-enabled on either exit.
     */
    jfrmPrincipal jfaux;
    /**
     * In creation mode the organization's node, parent of the new participant node. In edit mode
     * the participant's own node, whose label is rewritten on accept.
     */
    MutableTreeNode auxinsertNode;
    /**
     * Child position for the new node under auxinsertNode. Only the creation constructor sets it.
     */
    int auxinsertIndex;
    /**
     * True only for the edit constructor. It picks which of auxOrg and auxPar the accept handler
     * reads, so the one left null is never used.
     */
    boolean edicion;
    /**
     * Set only in creation mode. It is the organization that receives the new participant.
     */
    Organizacion auxOrg;
    /**
     * Set only in edit mode. It is the participant whose fields are overwritten.
     */
    Participante auxPar;

    /**
     * Creation mode. Org is the organization shown by insertNode.
     */
    jfrmParticipante(jfrmPrincipal jf, Organizacion Org, MutableTreeNode insertNode, int insertIndex, DocumentoReq docPpal) {
        // initComponents comes first because the edit constructor fills widgets that do not exist
        // before it. Here they keep their defaults, so all three boxes start unchecked, and a
        // participant created without ticking any has all three flags false.
        initComponents();
        auxinsertNode = insertNode;
        auxinsertIndex = insertIndex;
        jfaux = jf;
        auxOrg = Org;
        auxDocPpal = docPpal;
        edicion = false;
    }

    /**
     * Edit mode. nodo is the node that shows Par.
     */
    jfrmParticipante(jfrmPrincipal jf, Participante Par, MutableTreeNode nodo, DocumentoReq docPpal) {
        // Same order as creation mode: the widgets are built first, then filled with the values
        // from Par.
        initComponents();
        edicion = true;
        jfaux = jf;
        auxPar = Par;
        auxDocPpal = docPpal;
        auxinsertNode = nodo;
        // The form starts with the participant's current values, so Aceptar with no changes writes
        // the same values back.
        jtxtNombre.setText(auxPar.getNombre());
        jtxtRol.setText(auxPar.getRol());
        // Each box is set from its own flag, so any mix of the three survives a round trip through
        // the form.
        jchkDesarrollador.setSelected(auxPar.isEsDesarrollador());
        jchkCliente.setSelected(auxPar.isEsCliente());
        jchkUsuario.setSelected(auxPar.isEsUsuario());
    }

    /**
     * Creates two labelled text fields, three check boxes and two buttons and wires the buttons to
     * their handlers. GroupLayout stacks the fields, places the boxes side by side and puts the
     * buttons below.
     */
    private void initComponents() {

        jLabel1 = new javax.swing.JLabel();
        jtxtNombre = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        jtxtRol = new javax.swing.JTextField();
        jchkDesarrollador = new javax.swing.JCheckBox();
        jchkCliente = new javax.swing.JCheckBox();
        jchkUsuario = new javax.swing.JCheckBox();
        jbtnAceptar = new javax.swing.JButton();
        jbtnCancelar = new javax.swing.JButton();

        // Only Aceptar and Cancelar close the window, and both enable jfaux again.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Participante");
        setResizable(false);

        jLabel1.setText("Nombre:");

        jLabel2.setText("Rol:");

        // The three boxes are independent: a participant may be any combination of them.
        jchkDesarrollador.setText("Desarrollador");

        jchkCliente.setText("Cliente");

        jchkUsuario.setText("Usuario");

        jbtnAceptar.setText("Aceptar");
        jbtnAceptar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbtnAceptarActionPerformed(evt);
            }
        });

        jbtnCancelar.setText("Cancelar");
        jbtnCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbtnCancelarActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Text fields prefer a width of 246 and may stretch; the boxes share one row, separated by
        // unrelated-size gaps.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel1)
                            .addComponent(jLabel2))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(jtxtNombre, javax.swing.GroupLayout.DEFAULT_SIZE, 246, Short.MAX_VALUE)
                            .addComponent(jtxtRol, javax.swing.GroupLayout.DEFAULT_SIZE, 246, Short.MAX_VALUE)))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jchkDesarrollador)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jchkCliente)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jchkUsuario))
                    .addGroup(layout.createSequentialGroup()
                        .addGap(83, 83, 83)
                        .addComponent(jbtnAceptar)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jbtnCancelar)))
                .addContainerGap())
        );
        // From top to bottom: the name row, the role row, the box row, an 18-pixel gap, then the
        // buttons.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(jtxtNombre, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel2)
                    .addComponent(jtxtRol, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jchkDesarrollador)
                    .addComponent(jchkCliente)
                    .addComponent(jchkUsuario))
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jbtnAceptar)
                    .addComponent(jbtnCancelar))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // pack fixes the window at the layout's preferred size, since the frame cannot be resized.
        pack();
    }

    /**
     * Discards the input; nothing has been changed before Aceptar.
     */
    private void jbtnCancelarActionPerformed(java.awt.event.ActionEvent evt) {
        jfaux.setEnabled(true);
        this.dispose();
    }

    /**
     * Applies the form. The text fields are read with getText, so empty input is stored as empty
     * strings; with id 4, a blank name gives "[PAR]-4 " with a trailing space.
     */
    private void jbtnAceptarActionPerformed(java.awt.event.ActionEvent evt) {
        // Creation path. The id used in the label exists only once newParticipante has returned,
        // so the node is built after that call.
        if (!edicion) {
            // The participant is stored in the organization, not directly in the document.
            Participante nuevoPar = auxOrg.newParticipante(jtxtNombre.getText(), jtxtRol.getText(),
                    jchkDesarrollador.isSelected(), jchkCliente.isSelected(), jchkUsuario.isSelected());

            MutableTreeNode node = new DefaultMutableTreeNode("[PAR]-" + nuevoPar.getNumero_id() + " " + nuevoPar.getNombre());
            // Assumes the main tree uses a DefaultTreeModel; any other model makes this cast throw
            // ClassCastException.
            DefaultTreeModel model = (DefaultTreeModel) jfaux.getJtreDocumento().getModel();
            // A fresh RendererArbol replaces the tree's renderer on every insert.
            jfaux.getJtreDocumento().setCellRenderer(new RendererArbol());
            // Adds the node as child auxinsertIndex of the organization's node and notifies the
            // model's listeners so the tree shows it. The participant is already in auxOrg by
            // then, so an exception here leaves it stored without a node.
            model.insertNodeInto(node, auxinsertNode, auxinsertIndex);
        } else {
            // Edit path. The five setters change auxPar in place, so every holder of this
            // Participante sees the new values; no organization is involved.
            auxPar.setNombre(jtxtNombre.getText());
            auxPar.setRol(jtxtRol.getText());
            auxPar.setEsDesarrollador(jchkDesarrollador.isSelected());
            auxPar.setEsCliente(jchkCliente.isSelected());
            auxPar.setEsUsuario(jchkUsuario.isSelected());

            // The label is built after setNombre so that it uses the new name: id 2 renamed to
            // Soporte gives "[PAR]-2 Soporte". The id is never changed by this form.
            auxinsertNode.setUserObject("[PAR]-" + auxPar.getNumero_id() + " " + auxPar.getNombre());
        }

        // Called on both paths, only after the participant and its tree node have been updated.
        auxDocPpal.actualizar();
        // The main window is enabled again before this frame is disposed, whichever branch ran.
        jfaux.setEnabled(true);
        this.dispose();
    }

    /**
     * Widgets built by initComponents; the handlers read only the two text fields and the three
     * check boxes.
     */
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JButton jbtnAceptar;
    private javax.swing.JButton jbtnCancelar;
    private javax.swing.JCheckBox jchkCliente;
    private javax.swing.JCheckBox jchkDesarrollador;
    private javax.swing.JCheckBox jchkUsuario;
    private javax.swing.JTextField jtxtNombre;
    private javax.swing.JTextField jtxtRol;

}
