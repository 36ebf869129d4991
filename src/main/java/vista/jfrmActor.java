/*
 * A window that creates a new actor or edits an existing one, with a name, a description and two
 * trace lists (destination and origin) on separate tabs. The constructor you call picks the mode:
 * the public one sets up creation under a given tree parent and index, and the package one loads
 * an existing actor for editing. Nothing is written to the actor or the document until Aceptar is
 * pressed. Aceptar then stores the data, rebuilds the document's trace links, updates the tree
 * node, calls actualizar and re-enables the main frame. Cancelar only re-enables the main frame
 * and closes. The add buttons open a jfrmRastreabilidad chooser that receives this frame.
 */
package vista;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.ListSelectionModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;

import modelo.Actor;
import modelo.DocumentoReq;

public class jfrmActor extends JFrame {

    /**
     * The requirements document that creates actors and keeps the trace links between items.
     */
    DocumentoReq auxDocPpal;
    /**
     * The main frame; both closing handlers re-enable it before disposing of this window.
     */
    jfrmPrincipal jfaux;
    /**
     * In create mode this is the parent node the new actor node is inserted under. In edit mode it
     * is the actor's own node, whose text is rewritten.
     */
    MutableTreeNode auxinsertNode;
    /**
     * Child position for the insert; it is used only in create mode and stays 0 in edit mode.
     */
    int auxinsertIndex;
    /**
     * Chooses the Aceptar branch: false means create a new actor, true means update auxAct.
     */
    boolean edicion;
    /**
     * The actor being edited; it is null in create mode.
     */
    Actor auxAct;
    /**
     * Backs jlstDestino and holds the destination entries shown while the form is open, separate
     * from the actor's own list until Aceptar.
     */
    private DefaultListModel modelo_destino;
    private DefaultListModel modelo_origen;
    /**
     * Creates new form jfrmActor
     */
    public jfrmActor(jfrmPrincipal jf, DocumentoReq docPpal, MutableTreeNode insertNode, int insertIndex) {
        // initComponents must run first because it creates the lists that receive the models
        // below.
        initComponents();
        auxinsertNode = insertNode;
        auxinsertIndex = insertIndex;
        jfaux = jf;
        auxDocPpal = docPpal;

        this.modelo_destino = new DefaultListModel<>();
        this.modelo_origen = new DefaultListModel<>();
        jlstDestino.setModel(this.modelo_destino);
        jlstOrigen.setModel(this.modelo_origen);
        edicion = false;
    }

    /**
     * Edit-mode constructor; here nodo is the actor's existing tree node, not a parent, and no
     * insert index is needed.
     */
    jfrmActor(jfrmPrincipal jf, Actor Act, MutableTreeNode nodo, DocumentoReq docPpal) {
        initComponents();
        edicion = true;
        jfaux = jf;
        auxAct = Act;
        auxDocPpal = docPpal;
        auxinsertNode = nodo;
        jtxtNombre.setText(auxAct.getNombre());
        jtxaDescripcion.setText(auxAct.getDescripcion());
        this.modelo_destino = new DefaultListModel<>();
        this.modelo_origen = new DefaultListModel<>();
        jlstDestino.setModel(this.modelo_destino);
        jlstOrigen.setModel(this.modelo_origen);

        // Copies the actor's lists into the list models, so adding or removing entries in the form
        // leaves the actor unchanged if the user cancels.
        for (int i = 0; i < Act.getmDestino().size(); i++) {
            modelo_destino.addElement(Act.getmDestino().get(i));
        }
        for (int i = 0; i < Act.getmOrigen().size(); i++) {
            modelo_origen.addElement(Act.getmOrigen().get(i));
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jTabbedPane1 = new JTabbedPane();
        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        jtxtNombre = new JTextField();
        jLabel2 = new JLabel();
        jScrollPane1 = new JScrollPane();
        jtxaDescripcion = new JTextArea();
        jpanRastreabilidad = new JPanel();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        jScrollPane2 = new JScrollPane();
        jlstDestino = new JList<>();
        jbtnAñadirDestino = new JButton();
        jbtnEliminarDestino = new JButton();
        jScrollPane3 = new JScrollPane();
        jlstOrigen = new JList<>();
        jbtnAñadirOrigen = new JButton();
        jbtnEliminarOrigen = new JButton();
        jbtnAceptar = new JButton();
        jbtnCancelar = new JButton();

        // The window's close button does nothing, so only Aceptar and Cancelar close the form, and
        // both re-enable the main frame.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Actor");
        setResizable(false);

        jLabel1.setText("Nombre:");

        jLabel2.setText("El actor representa...");

        jtxaDescripcion.setColumns(20);
        jtxaDescripcion.setRows(5);
        jScrollPane1.setViewportView(jtxaDescripcion);

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING).addGroup(jPanel1Layout.createSequentialGroup().addContainerGap().addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING).addComponent(jScrollPane1, -1, 291, Short.MAX_VALUE).addGroup(jPanel1Layout.createSequentialGroup().addComponent(jLabel1).addPreferredGap(ComponentPlacement.RELATED).addComponent(jtxtNombre, -1, 246, Short.MAX_VALUE)).addComponent(jLabel2)).addContainerGap()));
        jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING).addGroup(jPanel1Layout.createSequentialGroup().addContainerGap().addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE).addComponent(jLabel1).addComponent(jtxtNombre, -2, -1, -2)).addPreferredGap(ComponentPlacement.UNRELATED).addComponent(jLabel2).addPreferredGap(ComponentPlacement.RELATED).addComponent(jScrollPane1, -1, 181, Short.MAX_VALUE).addContainerGap()));

        jTabbedPane1.addTab("Descripción", jPanel1);

        jLabel3.setText("Destino:");

        jLabel4.setText("Origen:");

        // Only the destination list is set to single selection; the origin list keeps JList's
        // default of multiple selection.
        jlstDestino.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        jScrollPane2.setViewportView(jlstDestino);

        jbtnAñadirDestino.setText("Añadir destino");
        jbtnAñadirDestino.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jbtnAñadirDestinoActionPerformed(evt);
            }
        });

        jbtnEliminarDestino.setText("Eliminar destino");
        jbtnEliminarDestino.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jbtnEliminarDestinoActionPerformed(evt);
            }
        });

        jScrollPane3.setViewportView(jlstOrigen);

        jbtnAñadirOrigen.setText("Añadir origen");
        jbtnAñadirOrigen.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jbtnAñadirOrigenActionPerformed(evt);
            }
        });

        jbtnEliminarOrigen.setText("Eliminar origen");
        jbtnEliminarOrigen.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jbtnEliminarOrigenActionPerformed(evt);
            }
        });

        GroupLayout jpanRastreabilidadLayout = new GroupLayout(jpanRastreabilidad);
        jpanRastreabilidad.setLayout(jpanRastreabilidadLayout);
        jpanRastreabilidadLayout.setHorizontalGroup(jpanRastreabilidadLayout.createParallelGroup(Alignment.LEADING).addGroup(jpanRastreabilidadLayout.createSequentialGroup().addContainerGap().addGroup(jpanRastreabilidadLayout.createParallelGroup(Alignment.LEADING).addComponent(jLabel3).addComponent(jLabel4).addGroup(jpanRastreabilidadLayout.createSequentialGroup().addGroup(jpanRastreabilidadLayout.createParallelGroup(Alignment.TRAILING, false).addComponent(jScrollPane3, Alignment.LEADING, 0, 0, Short.MAX_VALUE).addComponent(jScrollPane2, Alignment.LEADING, -1, 175, Short.MAX_VALUE)).addPreferredGap(ComponentPlacement.RELATED).addGroup(jpanRastreabilidadLayout.createParallelGroup(Alignment.LEADING, false).addComponent(jbtnEliminarOrigen, -1, -1, Short.MAX_VALUE).addComponent(jbtnAñadirOrigen, -1, -1, Short.MAX_VALUE).addComponent(jbtnAñadirDestino, -1, -1, Short.MAX_VALUE).addComponent(jbtnEliminarDestino, -1, -1, Short.MAX_VALUE)))).addContainerGap(13, Short.MAX_VALUE)));
        jpanRastreabilidadLayout.setVerticalGroup(jpanRastreabilidadLayout.createParallelGroup(Alignment.LEADING).addGroup(jpanRastreabilidadLayout.createSequentialGroup().addContainerGap().addComponent(jLabel3).addPreferredGap(ComponentPlacement.RELATED).addGroup(jpanRastreabilidadLayout.createParallelGroup(Alignment.LEADING).addGroup(jpanRastreabilidadLayout.createSequentialGroup().addComponent(jbtnAñadirDestino).addPreferredGap(ComponentPlacement.RELATED).addComponent(jbtnEliminarDestino)).addComponent(jScrollPane2, -2, 85, -2)).addGap(18, 18, 18).addComponent(jLabel4).addPreferredGap(ComponentPlacement.RELATED).addGroup(jpanRastreabilidadLayout.createParallelGroup(Alignment.LEADING).addComponent(jScrollPane3, -2, 87, -2).addGroup(jpanRastreabilidadLayout.createSequentialGroup().addComponent(jbtnAñadirOrigen).addPreferredGap(ComponentPlacement.RELATED).addComponent(jbtnEliminarOrigen))).addContainerGap(13, Short.MAX_VALUE)));

        jTabbedPane1.addTab("Rastreabilidad", jpanRastreabilidad);

        jbtnAceptar.setText("Aceptar");
        jbtnAceptar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jbtnAceptarActionPerformed(evt);
            }
        });

        jbtnCancelar.setText("Cancelar");
        jbtnCancelar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jbtnCancelarActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(Alignment.LEADING).addGroup(layout.createSequentialGroup().addGroup(layout.createParallelGroup(Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(jTabbedPane1)).addGroup(layout.createSequentialGroup().addGap(91, 91, 91).addComponent(jbtnAceptar).addPreferredGap(ComponentPlacement.RELATED).addComponent(jbtnCancelar))).addContainerGap()));
        layout.setVerticalGroup(layout.createParallelGroup(Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(jTabbedPane1, -2, 282, -2).addPreferredGap(ComponentPlacement.UNRELATED).addGroup(layout.createParallelGroup(Alignment.BASELINE).addComponent(jbtnAceptar).addComponent(jbtnCancelar)).addContainerGap(-1, Short.MAX_VALUE)));

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Discards all input; no actor, link or tree node is touched.
     */
    private void jbtnCancelarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jbtnCancelarActionPerformed
        jfaux.setEnabled(true);
        dispose();
    }//GEN-LAST:event_jbtnCancelarActionPerformed

    private void jbtnAceptarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jbtnAceptarActionPerformed
        if (!edicion) {
            // Create mode: the document builds the actor from the form text. Then each list entry
            // is both recorded on the actor and linked in the document, so two destination entries
            // cause two enlace_rastrea_destino calls.
            Actor newActor = auxDocPpal.newActor(this.jtxtNombre.getText(), this.jtxaDescripcion.getText());
            for (int i = 0; i < getJlstDestino().getModel().getSize(); i++) {
                newActor.getmDestino().add(getJlstDestino().getModel().getElementAt(i).toString());
                auxDocPpal.enlace_rastrea_destino(newActor, getJlstDestino().getModel().getElementAt(i).toString());
            }
            for (int i = 0; i < getJlstOrigen().getModel().getSize(); i++) {
                newActor.getmOrigen().add(getJlstOrigen().getModel().getElementAt(i).toString());
                auxDocPpal.enlace_rastrea_origen(getJlstOrigen().getModel().getElementAt(i).toString(), newActor);
            }
            // Node text is the tag, the id and the name, for example "[ACT]-3 Cliente";
            // RendererArbol relies on the "[ACT]" prefix to choose the actor icon.
            MutableTreeNode node = new DefaultMutableTreeNode("[ACT]-" + newActor.getNumero_id() + " " + newActor.getNombre());
            DefaultTreeModel model = (DefaultTreeModel) jfaux.getJtreDocumento().getModel();
            // The renderer is set before the insert, so the new node is drawn with its tag icon.
            jfaux.getJtreDocumento().setCellRenderer(new RendererArbol());
            // insertNodeInto notifies the tree's listeners, so the new node appears without a
            // reload; the index must be within 0 to the parent's child count.
            model.insertNodeInto(node, auxinsertNode, auxinsertIndex);

        } else {
            // Edit mode changes the description first; the name is changed only after the old
            // links have been cleared.
            auxAct.setDescripcion(this.jtxaDescripcion.getText());

            // Se eliminan los enlaces de rastreabilidad anteriores antes de crear los nuevos
            for (int i = 0; i < auxAct.getmDestino().size(); i++) {
                auxDocPpal.limpiar_origenes(auxAct.toString(), auxAct.getmDestino().get(i));
            }
            for (int i = 0; i < auxAct.getmOrigen().size(); i++) {
                auxDocPpal.limpiar_destinos(auxAct.getmOrigen().get(i),auxAct.toString());
            }
            auxAct.setNombre(this.jtxtNombre.getText());
            // Fresh lists are filled from the form below, so entries removed in the form drop out
            // of the actor.
            auxAct.setmDestino(new ArrayList<>());
            auxAct.setmOrigen(new ArrayList<>());
            for (int i = 0; i < getJlstDestino().getModel().getSize(); i++) {
                auxAct.getmDestino().add(getJlstDestino().getModel().getElementAt(i).toString());
                auxDocPpal.enlace_rastrea_destino(auxAct, getJlstDestino().getModel().getElementAt(i).toString());
            }
            for (int i = 0; i < getJlstOrigen().getModel().getSize(); i++) {
                auxAct.getmOrigen().add(getJlstOrigen().getModel().getElementAt(i).toString());
                auxDocPpal.enlace_rastrea_origen(getJlstOrigen().getModel().getElementAt(i).toString(), auxAct);
            }

            // Changes the node's text in place to match the new name; the tag prefix keeps the
            // actor icon.
            auxinsertNode.setUserObject("[ACT]-" + auxAct.getNumero_id() + " " + auxAct.getNombre());
        }
        // Runs in both modes after all links are rebuilt, then the main frame is re-enabled and
        // this window closes.
        auxDocPpal.actualizar();
        jfaux.setEnabled(true);
        dispose();
    }//GEN-LAST:event_jbtnAceptarActionPerformed

    private void jbtnAñadirDestinoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jbtnAñadirDestinoActionPerformed
        // The mode string tells the chooser which list it serves.
        jfrmRastreabilidad jfRastreabilidad = new jfrmRastreabilidad(auxDocPpal, this, "destino");
        jfRastreabilidad.setLocationRelativeTo(null);
        jfRastreabilidad.setVisible(true);
        // This frame is disabled once the chooser is shown; no code in this class enables it
        // again, so that is left to the chooser.
        this.setEnabled(false);
    }//GEN-LAST:event_jbtnAñadirDestinoActionPerformed

    private void jbtnEliminarDestinoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jbtnEliminarDestinoActionPerformed
        if (!jlstDestino.isSelectionEmpty()) {
            
            // removeElement removes the first element equal to the selected value's text, so with
            // duplicate entries the earliest matching copy goes.
            getModelo_destino().removeElement(getJlstDestino().getSelectedValue().toString());
        }
    }//GEN-LAST:event_jbtnEliminarDestinoActionPerformed

    private void jbtnAñadirOrigenActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jbtnAñadirOrigenActionPerformed
        jfrmRastreabilidad jfRastreabilidad = new jfrmRastreabilidad(auxDocPpal, this, "origen");
        jfRastreabilidad.setLocationRelativeTo(null);
        jfRastreabilidad.setVisible(true);
        this.setEnabled(false);
    }//GEN-LAST:event_jbtnAñadirOrigenActionPerformed

    private void jbtnEliminarOrigenActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jbtnEliminarOrigenActionPerformed
        // With several origins selected, getSelectedValue gives only the one with the lowest
        // index, so one entry is removed per press.
        if (!jlstOrigen.isSelectionEmpty()) {
            getModelo_origen().removeElement(getJlstOrigen().getSelectedValue().toString());
        }
    }//GEN-LAST:event_jbtnEliminarOrigenActionPerformed

    /**
     * These public accessors expose the lists and their models to other windows, such as the
     * chooser this frame is passed to.
     */
    public JList getJlstDestino() {
        return jlstDestino;
    }

    /**
     * Replacing the field does not move the model or the on-screen component; the handlers then
     * use the new list.
     */
    public void setJlstDestino(JList jlstDestino) {
        this.jlstDestino = jlstDestino;
    }

    public JList getJlstOrigen() {
        return jlstOrigen;
    }

    public void setJlstOrigen(JList jlstOrigen) {
        this.jlstOrigen = jlstOrigen;
    }

    public DefaultListModel getModelo_destino() {
        return modelo_destino;
    }

    public void setModelo_destino(DefaultListModel modelo_destino) {
        this.modelo_destino = modelo_destino;
    }

    public DefaultListModel getModelo_origen() {
        return modelo_origen;
    }

    public void setModelo_origen(DefaultListModel modelo_origen) {
        this.modelo_origen = modelo_origen;
    }

    // Variables declaration//GEN-BEGIN:variables
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JPanel jPanel1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JTabbedPane jTabbedPane1;
    private JButton jbtnAceptar;
    private JButton jbtnAñadirDestino;
    private JButton jbtnAñadirOrigen;
    private JButton jbtnCancelar;
    private JButton jbtnEliminarDestino;
    private JButton jbtnEliminarOrigen;
    private JList jlstDestino;
    private JList jlstOrigen;
    private JPanel jpanRastreabilidad;
    private JTextArea jtxaDescripcion;
    private JTextField jtxtNombre;
    // End of variables declaration//GEN-END:variables
}
