/*
 * Edits an organization's name, address, telephone and fax in a fixed-size Swing frame. On Aceptar
 * it either asks DocumentoReq to create the organization and inserts a labelled node into the main
 * window's tree, or writes the four fields back into an existing Organizacion and relabels its
 * node. The constructor fixes which of these happens through edicion. Creation mode keeps a parent
 * node and a child index, while edit mode keeps the organization and the node that shows it. Both
 * exits, Aceptar and Cancelar, re-enable the main window jfaux and dispose the frame.
 */
package vista;

import javax.swing.JFrame;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;

import modelo.DocumentoReq;
import modelo.Organizacion;

/**
 * Form for creating a new organization or editing an existing one: name, address, telephone and
 * fax. Its participants are added from the main window under the organization's node. The document
 * and the tree change only in Aceptar.
 */
public class jfrmOrganizacion extends JFrame {

    /**
     * The document. In creation mode it makes the new organization, and in both modes it receives
     * actualizar after Aceptar.
     */
    DocumentoReq auxDocPpal;
    /**
     * Main window that owns the tree being updated; it is re-enabled on either exit.
     */
    jfrmPrincipal jfaux;
    /**
     * In creation mode the parent of the new organization node. In edit mode the organization's
     * own node, whose label is rewritten on accept.
     */
    MutableTreeNode auxinsertNode;
    /**
     * Child position for the new node under auxinsertNode. Only the creation constructor sets it.
     */
    int auxinsertIndex;
    /**
     * True only when built by the edit constructor; jbtnAceptarActionPerformed branches on it.
     */
    boolean edicion;
    /**
     * Organization being edited. It stays null in creation mode, where the branch that reads it
     * never runs.
     */
    Organizacion auxOrg;

    /**
     * Creation mode.
     */
    public jfrmOrganizacion(jfrmPrincipal jf, DocumentoReq docPpal, MutableTreeNode insertNode, int insertIndex) {
        // initComponents has to run first because the text fields are null until it does, and the
        // edit constructor writes into them. In creation mode they stay empty.
        initComponents();
        auxinsertNode = insertNode;
        auxinsertIndex = insertIndex;
        jfaux = jf;
        auxDocPpal = docPpal;
        edicion = false;
    }

    /**
     * Edit mode. nodo is the node that shows Org.
     */
    jfrmOrganizacion(jfrmPrincipal jf, Organizacion Org, MutableTreeNode nodo, DocumentoReq docPpal) {
        initComponents();
        edicion = true;
        jfaux = jf;
        auxOrg = Org;
        auxDocPpal = docPpal;
        auxinsertNode = nodo;
        // Each field starts with the current value, so accepting without typing rewrites the
        // organization with its own values.
        jtxtNombre.setText(auxOrg.getNombre());
        jtxtDireccion.setText(auxOrg.getDireccion());
        jtxtTelefono.setText(auxOrg.getTelefono());
        jtxtFax.setText(auxOrg.getFax());
    }

    /**
     * Creates the four labels, four text fields and two buttons and wires each button to its
     * handler. GroupLayout then places the labels in one column, the fields beside them and the
     * buttons in a row underneath.
     */
    private void initComponents() {

        jLabel1 = new javax.swing.JLabel();
        jtxtNombre = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        jtxtDireccion = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        jtxtTelefono = new javax.swing.JTextField();
        jLabel4 = new javax.swing.JLabel();
        jtxtFax = new javax.swing.JTextField();
        jbtnAceptar = new javax.swing.JButton();
        jbtnCancelar = new javax.swing.JButton();

        // Only Aceptar and Cancelar close the window, and both enable jfaux again.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Organización");
        setResizable(false);

        jLabel1.setText("Nombre:");

        jLabel2.setText("Dirección:");

        jLabel3.setText("Teléfono:");

        jLabel4.setText("Fax:");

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
        // Text fields take a preferred width of 246 and may grow, and the button row is indented
        // by a fixed gap of 83.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel1)
                            .addComponent(jLabel2)
                            .addComponent(jLabel3)
                            .addComponent(jLabel4))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(jtxtNombre, javax.swing.GroupLayout.DEFAULT_SIZE, 246, Short.MAX_VALUE)
                            .addComponent(jtxtDireccion, javax.swing.GroupLayout.DEFAULT_SIZE, 246, Short.MAX_VALUE)
                            .addComponent(jtxtTelefono, javax.swing.GroupLayout.DEFAULT_SIZE, 246, Short.MAX_VALUE)
                            .addComponent(jtxtFax, javax.swing.GroupLayout.DEFAULT_SIZE, 246, Short.MAX_VALUE)))
                    .addGroup(layout.createSequentialGroup()
                        .addGap(83, 83, 83)
                        .addComponent(jbtnAceptar)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jbtnCancelar)))
                .addContainerGap())
        );
        // Each row is baseline-aligned, so every label lines up with the text of its field.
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
                    .addComponent(jtxtDireccion, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel3)
                    .addComponent(jtxtTelefono, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel4)
                    .addComponent(jtxtFax, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jbtnAceptar)
                    .addComponent(jbtnCancelar))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // pack sizes the frame to the layout's preferred sizes, and with setResizable(false) that
        // size stays fixed.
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
     * Applies the form. Text comes straight from getText, so an empty field is stored as an empty
     * string; an empty name with id 0 gives the label "[ORG]-0 " with a trailing space.
     */
    private void jbtnAceptarActionPerformed(java.awt.event.ActionEvent evt) {
        // Creation path. The organization must exist in the document before its node is built,
        // because the label needs the id it receives there.
        if (!edicion) {
            // newOrg ignores its last parameter; a new organization starts with no participants.
            Organizacion nuevaOrg = auxDocPpal.newOrg(jtxtNombre.getText(), jtxtDireccion.getText(),
                    jtxtTelefono.getText(), jtxtFax.getText(), "");

            // Organization ids start at 0, so the first one is "[ORG]-0 <nombre>".
            MutableTreeNode node = new DefaultMutableTreeNode("[ORG]-" + nuevaOrg.getNumero_id() + " " + nuevaOrg.getNombre());
            // The cast assumes the tree's model is a DefaultTreeModel; any other model type would
            // throw ClassCastException here.
            DefaultTreeModel model = (DefaultTreeModel) jfaux.getJtreDocumento().getModel();
            // The renderer is set again on every insert, replacing whatever renderer the tree had.
            jfaux.getJtreDocumento().setCellRenderer(new RendererArbol());
            // insertNodeInto adds the node as child auxinsertIndex of auxinsertNode and notifies
            // the model's listeners, so the tree shows it. With a DefaultMutableTreeNode parent,
            // an index beyond its child count throws, and by then the organization has already
            // been created.
            model.insertNodeInto(node, auxinsertNode, auxinsertIndex);
        } else {
            // Edit path. The four setters overwrite auxOrg in place, so every holder of this
            // Organizacion sees the new values.
            auxOrg.setNombre(jtxtNombre.getText());
            auxOrg.setDireccion(jtxtDireccion.getText());
            auxOrg.setTelefono(jtxtTelefono.getText());
            auxOrg.setFax(jtxtFax.getText());

            // The label is rebuilt after setNombre so that it carries the new name: id 5 renamed
            // to Ventas becomes "[ORG]-5 Ventas". The id itself cannot be edited in this form.
            auxinsertNode.setUserObject("[ORG]-" + auxOrg.getNumero_id() + " " + auxOrg.getNombre());
        }

        // Runs on both paths, after the document object and the tree node have been changed.
        auxDocPpal.actualizar();
        // jfaux is enabled before the frame is disposed, and both happen on every accept,
        // whichever branch ran.
        jfaux.setEnabled(true);
        this.dispose();
    }

    /**
     * Widgets built by initComponents; the four text fields are the only input the handlers read.
     */
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JButton jbtnAceptar;
    private javax.swing.JButton jbtnCancelar;
    private javax.swing.JTextField jtxtDireccion;
    private javax.swing.JTextField jtxtFax;
    private javax.swing.JTextField jtxtNombre;
    private javax.swing.JTextField jtxtTelefono;

}
