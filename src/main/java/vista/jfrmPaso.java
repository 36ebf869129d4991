/*
 * Gathers a use-case step's condition flag and text, its action kind, its action text and an actor
 * name across two tabs. Aceptar either writes them into an existing PasoCU or has the CasodeUso
 * create one and hangs a "[PAS]" node for it in the main window's tree. Both paths then call
 * auxDocPpal.actualizar, enable the main window again and dispose the frame. Each constructor
 * calls initComponents before anything else, because that call creates every widget the
 * constructor then fills. Actors are offered by name only, so the step keeps the chosen actor as
 * text, not as a reference to an Actor.
 */
package vista;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;

import modelo.CasodeUso;
import modelo.DocumentoReq;
import modelo.PasoCU;

/**
 * Form for one PasoCU, in two modes chosen by the constructor. Edit mode (edicion true) changes an
 * existing step and its tree node. New mode creates a step under a CasodeUso and inserts a node
 * into the main tree. auxCU and auxinsertIndex are set and read only in new mode. auxPaso is set
 * and read only in edit mode.
 */
public class jfrmPaso extends JFrame {
    /**
     * Document whose actor list fills the combo and whose actualizar runs after every accepted
     * change.
     */
    DocumentoReq auxDocPpal;
    CasodeUso auxCU;
    /**
     * Main window that opened this form: its tree receives new nodes, and both buttons enable it
     * again.
     */
    jfrmPrincipal jfaux;
    /**
     * In edit mode the step's own node, relabelled on accept; in new mode the parent that receives
     * the new node.
     */
    MutableTreeNode auxinsertNode;
    int auxinsertIndex;
    /**
     * Picks the branch in jbtnAceptarActionPerformed; nothing else reads it.
     */
    boolean edicion;
    PasoCU auxPaso;

    /**
     * Edit mode. nodo is the node that already shows Paso, and its label is rewritten on accept.
     */
    jfrmPaso(jfrmPrincipal jf, PasoCU Paso, MutableTreeNode nodo, DocumentoReq docPpal) {
        initComponents();
        edicion = true;
        jfaux = jf;
        auxPaso = Paso;
        auxDocPpal = docPpal;
        auxinsertNode = nodo;

        // Each widget is loaded from the step, and the combo's enabled state follows the actor
        // flag, as the radio handlers would leave it.
        jchkCondicional.setSelected(auxPaso.isEsCondicional());
        jtxaCondicion.setText(auxPaso.getCondicion());
        jtxaAccion.setText(auxPaso.getAccion());
        jradSistema.setSelected(auxPaso.isAccion_sistema());
        jradActor.setSelected(auxPaso.isAccion_actor());
        jcomActor.setEnabled(auxPaso.isAccion_actor());

        // Actor names are appended after the blank " " entry that initComponents puts at index 0.
        for (int i = 0; i < auxDocPpal.getmActor().size(); i++) {
            // Names are added in the document's list order; two actors with the same name give two
            // equal entries.
            jcomActor.addItem(auxDocPpal.getmActor().get(i).getNombre());
        }

        // the actor can only be selected once the list holds the actor names
        jcomActor.setSelectedItem(auxPaso.getActor());
    }

    /**
     * New mode. The new node goes into insertNode as child number insertIndex, which must lie
     * between 0 and insertNode's current child count.
     */
    jfrmPaso(jfrmPrincipal jf, CasodeUso CU, MutableTreeNode insertNode, int insertIndex, DocumentoReq DocPpal) {
        initComponents();
        edicion = false;
        auxinsertNode = insertNode;
        auxinsertIndex = insertIndex;
        jfaux = jf;
        auxCU = CU;
        auxDocPpal = DocPpal;

        // A new step starts as a system action, so the actor combo starts disabled and keeps its
        // blank entry.
        jradSistema.setSelected(true);
        jradActor.setSelected(false);
        jcomActor.setEnabled(false);

        // Same fill as in edit mode, but nothing is selected afterwards, so the blank entry stays
        // chosen.
        for (int i = 0; i < DocPpal.getmActor().size(); i++) {
            jcomActor.addItem(DocPpal.getmActor().get(i).getNombre());
        }
    }

    /**
     * showMessageDialog is modal and centred on this frame, so the caller goes on to dispose only
     * after the user closes the message.
     */
    private void mostrarmensaje(String mensaje) {
        JOptionPane.showMessageDialog(this, mensaje, "Informaci\u00f3n", JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * Builds the widgets and the layout, then packs the frame.
     */
    private void initComponents() {

        // All widgets are created before any layout group refers to them.
        jTabbedPane1 = new javax.swing.JTabbedPane();
        jpanCondicion = new javax.swing.JPanel();
        jchkCondicional = new javax.swing.JCheckBox();
        jLabel1 = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        jtxaCondicion = new javax.swing.JTextArea();
        jpanAccion = new javax.swing.JPanel();
        jLabel2 = new javax.swing.JLabel();
        jradSistema = new javax.swing.JRadioButton();
        jradActor = new javax.swing.JRadioButton();
        jcomActor = new javax.swing.JComboBox<>();
        jLabel3 = new javax.swing.JLabel();
        jScrollPane2 = new javax.swing.JScrollPane();
        jtxaAccion = new javax.swing.JTextArea();
        jbtnAceptar = new javax.swing.JButton();
        jbtnCancelar = new javax.swing.JButton();

        // The close box does nothing, so the form can only be left through Aceptar or Cancelar,
        // which both enable jfaux again.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Paso");
        setResizable(false);

        jchkCondicional.setText("Paso condicional");

        jLabel1.setText("Condicion del Paso:");

        jtxaCondicion.setColumns(20);
        jtxaCondicion.setRows(5);
        // A new step keeps this text unless it is typed over, because only the edit constructor
        // replaces it.
        jtxaCondicion.setText("PD");
        jScrollPane1.setViewportView(jtxaCondicion);

        javax.swing.GroupLayout jpanCondicionLayout = new javax.swing.GroupLayout(jpanCondicion);
        jpanCondicion.setLayout(jpanCondicionLayout);
        jpanCondicionLayout.setHorizontalGroup(
            jpanCondicionLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jpanCondicionLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jpanCondicionLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jchkCondicional)
                    .addComponent(jLabel1)
                    .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 288, Short.MAX_VALUE))
                .addContainerGap())
        );
        jpanCondicionLayout.setVerticalGroup(
            jpanCondicionLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jpanCondicionLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jchkCondicional)
                .addGap(18, 18, 18)
                .addComponent(jLabel1)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 150, Short.MAX_VALUE)
                .addContainerGap())
        );

        // The Condicion tab is added first, so it is the one shown when the form opens.
        jTabbedPane1.addTab("Condicion", jpanCondicion);

        jLabel2.setText("Tipo de Accion:");

        jradSistema.setText("Accion del Sistema.");
        // The radio buttons share no ButtonGroup, so these listeners are what keep them exclusive.
        jradSistema.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jradSistemaActionPerformed(evt);
            }
        });

        jradActor.setText("Accion de un Actor.");
        jradActor.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jradActorActionPerformed(evt);
            }
        });

        // The single blank entry becomes the selected item, so getSelectedItem yields " " until an
        // actor is picked.
        jcomActor.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { " " }));

        jLabel3.setText("Accion realizada por el sistema o el actor:");

        jtxaAccion.setColumns(20);
        jtxaAccion.setRows(5);
        // As with the condition text, a new step keeps this text unless the user changes it.
        jtxaAccion.setText("PD");
        jScrollPane2.setViewportView(jtxaAccion);

        javax.swing.GroupLayout jpanAccionLayout = new javax.swing.GroupLayout(jpanAccion);
        jpanAccion.setLayout(jpanAccionLayout);
        jpanAccionLayout.setHorizontalGroup(
            jpanAccionLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jpanAccionLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jpanAccionLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jpanAccionLayout.createSequentialGroup()
                        .addComponent(jScrollPane2, javax.swing.GroupLayout.PREFERRED_SIZE, 289, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addContainerGap())
                    .addGroup(jpanAccionLayout.createSequentialGroup()
                        .addGroup(jpanAccionLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel2)
                            .addGroup(jpanAccionLayout.createSequentialGroup()
                                .addGap(10, 10, 10)
                                .addGroup(jpanAccionLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addGroup(jpanAccionLayout.createSequentialGroup()
                                        .addComponent(jradActor)
                                        .addGap(18, 18, 18)
                                        .addComponent(jcomActor, 0, 85, Short.MAX_VALUE))
                                    .addComponent(jradSistema)))
                            .addComponent(jLabel3))
                        .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
        );
        jpanAccionLayout.setVerticalGroup(
            jpanAccionLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jpanAccionLayout.createSequentialGroup()
                .addGap(13, 13, 13)
                .addComponent(jLabel2)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jradSistema)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jpanAccionLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jradActor)
                    .addComponent(jcomActor, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addComponent(jLabel3)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane2, javax.swing.GroupLayout.DEFAULT_SIZE, 118, Short.MAX_VALUE)
                .addContainerGap())
        );

        // The second tab holds the action kind, the actor combo and the action text.
        jTabbedPane1.addTab("Accion", jpanAccion);

        // Both buttons are wired the same way, each to a private handler.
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
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(jTabbedPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 313, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createSequentialGroup()
                        .addGap(83, 83, 83)
                        .addComponent(jbtnAceptar)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jbtnCancelar)))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jTabbedPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 276, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jbtnAceptar)
                    .addComponent(jbtnCancelar))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        pack();
    }

    /**
     * Reads every widget regardless of the check box or the radio state, so a non-conditional step
     * still gets the condition text.
     */
    private void jbtnAceptarActionPerformed(java.awt.event.ActionEvent evt) {
        if (edicion) {
            // Only the object in memory changes; the stored PAS row keeps its first values.
            auxPaso.setEsCondicional(jchkCondicional.isSelected());
            auxPaso.setCondicion(jtxaCondicion.getText());
            auxPaso.setAccion_sistema(jradSistema.isSelected());
            auxPaso.setAccion_actor(jradActor.isSelected());
            auxPaso.setAccion(jtxaAccion.getText());
            // The combo is read even while disabled, so a system step stores whatever entry is
            // shown, " " for a fresh one.
            auxPaso.setActor(String.valueOf(jcomActor.getSelectedItem()));

            // The label has the form "[PAS]-<id> Paso". For id 3 it is "[PAS]-3 Paso".
            auxinsertNode.setUserObject("[PAS]-" + auxPaso.getNumero_id() + " Paso");
        } else {
            // nuevoPaso links the step to auxCU and stores it in table PAS.
            PasoCU newPaso = auxCU.nuevoPaso(jchkCondicional.isSelected(),
                jtxaCondicion.getText(),
                jradSistema.isSelected(),
                jradActor.isSelected(),
                jtxaAccion.getText(),
                String.valueOf(jcomActor.getSelectedItem()));

            // The id comes from the step nuevoPaso just built, so the label matches the new
            // object.
            MutableTreeNode node = new DefaultMutableTreeNode("[PAS]-" + newPaso.getNumero_id() + " Paso");
            DefaultTreeModel model = (DefaultTreeModel) jfaux.getJtreDocumento().getModel();
            // The tree's renderer is set to a new RendererArbol before the node is inserted.
            jfaux.getJtreDocumento().setCellRenderer(new RendererArbol());
            // insertNodeInto notifies the model's listeners, so the tree shows the node without
            // being rebuilt.
            model.insertNodeInto(node, auxinsertNode, auxinsertIndex);

            mostrarmensaje("Insertado el Paso correctamente");
        }

        // Runs after both branches, so edits and inserts alike reach the document's refresh.
        auxDocPpal.actualizar();
        // The main window is enabled before this frame goes away, which hands control back to it.
        jfaux.setEnabled(true);
        this.dispose();
    }

    /**
     * Discards all edits. In edit mode auxPaso is changed only on Aceptar.
     */
    private void jbtnCancelarActionPerformed(java.awt.event.ActionEvent evt) {
        // Same exit as Aceptar, but without actualizar, since nothing was changed.
        jfaux.setEnabled(true);
        this.dispose();
    }

    /**
     * The two radio buttons are kept mutually exclusive here by hand, as in jfrmExcepcion. The
     * actor combo is enabled only while the actor option is selected.
     */
    private void jradActorActionPerformed(java.awt.event.ActionEvent evt) {
        // Without a ButtonGroup, clicking the selected actor button again clears it. The else
        // branch then turns the system button on, so one of the two is always selected.
        if (jradActor.isSelected()) {
            jcomActor.setEnabled(true);
            jradSistema.setSelected(false);
        } else {
            jcomActor.setEnabled(false);
            jradSistema.setSelected(true);
        }
    }

    /**
     * Mirror of the actor handler: for example, clearing the system button selects the actor
     * button and enables the combo.
     */
    private void jradSistemaActionPerformed(java.awt.event.ActionEvent evt) {
        if (jradSistema.isSelected()) {
            jcomActor.setEnabled(false);
            jradActor.setSelected(false);
        } else {
            jcomActor.setEnabled(true);
            jradActor.setSelected(true);
        }
    }

    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JTabbedPane jTabbedPane1;
    private javax.swing.JButton jbtnAceptar;
    private javax.swing.JButton jbtnCancelar;
    private javax.swing.JCheckBox jchkCondicional;
    /**
     * Raw type holding the name strings; getSelectedItem returns Object, hence String.valueOf in
     * the accept handler.
     */
    private javax.swing.JComboBox jcomActor;
    private javax.swing.JPanel jpanAccion;
    private javax.swing.JPanel jpanCondicion;
    private javax.swing.JRadioButton jradActor;
    private javax.swing.JRadioButton jradSistema;
    private javax.swing.JTextArea jtxaAccion;
    private javax.swing.JTextArea jtxaCondicion;
}
