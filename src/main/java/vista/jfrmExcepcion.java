/*
 * A Swing window that edits one exception of a use-case step, either changing an existing
 * ExcepcionCU or creating a new one under a PasoCU. The constructor that is called sets the mode
 * through edicion. It copies the exception's values, or default values, into the two tabs and
 * fills the actor list from the document's actors. Pressing Aceptar writes the form back to the
 * exception or asks the step to create one, relabels or inserts the matching node in the main
 * window's tree, calls actualizar on the document, re-enables the main window and disposes itself.
 * Cancelar only re-enables and disposes.
 */
package vista;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;

import modelo.DocumentoReq;
import modelo.ExcepcionCU;
import modelo.PasoCU;

import org.jdesktop.beansbinding.BindingGroup;

public class jfrmExcepcion extends JFrame {
    /**
     * Document whose actor list fills jcomActor and whose actualizar is called after every
     * accepted change.
     */
    DocumentoReq auxDocPpal;
    /**
     * Step that creates the new exception; only the creation constructor sets it, so it stays null
     * when editing.
     */
    PasoCU auxPaso;
    jfrmPrincipal jfaux;
    /**
     * In edit mode this is the tree node showing the exception, relabelled on accept; in creation
     * mode it is the parent under which the new node is inserted.
     */
    MutableTreeNode auxinsertNode;
    /**
     * Child position passed to insertNodeInto; it is only set and used in creation mode.
     */
    int auxinsertIndex;
    /**
     * True when built from an existing exception; it decides which branch of
     * jbtnAceptarActionPerformed runs.
     */
    boolean edicion;
    /**
     * Exception being edited; it is null in creation mode, where the step builds a new one
     * instead.
     */
    ExcepcionCU auxExc;
    
    
    /**
     * Edit mode: the form starts from the exception's current values, and the actor combo is
     * enabled only if the exception is an actor action. auxPaso and auxinsertIndex stay unset
     * because accepting only writes back into Exc and relabels nodo.
     */
    jfrmExcepcion(jfrmPrincipal jf, ExcepcionCU Exc, MutableTreeNode nodo, DocumentoReq docPpal) {
    initComponents();
    edicion=true;
    jfaux= jf;
    auxExc=Exc;
    auxDocPpal=docPpal;
    auxinsertNode=nodo;
    
    jtxaAccion.setText(auxExc.getAccion());
    jtxaCondicionEx.setText(auxExc.getCondicion());
    jradSistema.setSelected(auxExc.isAccion_sistema());
    jradActor.setSelected(auxExc.isAccion_actor());
    jcomActor.setEnabled(auxExc.isAccion_actor());
    // If the stored terminacion is not one of the three combo entries, a non-editable JComboBox
    // ignores it and keeps its first entry "PD".
    jcmbTerminacion.setSelectedItem(auxExc.getTerminacion());        
    
    // Actor names are appended after the blank " " entry the model was created with, so index 0 of
    // the combo is always that blank.
    for(int i=0;i<auxDocPpal.getmActor().size();i++){
        jcomActor.addItem(auxDocPpal.getmActor().get(i).getNombre());
    }    
    
    // the actor can only be selected once the list holds the actor names
    jcomActor.setSelectedItem(auxExc.getActor());        
    
    }
    
    
    /**
     * Creation mode: Paso will make the new exception, and it is shown as a child of insertNode at
     * insertIndex. The form keeps the "PD" placeholder texts and starts as a system action with
     * the actor combo disabled.
     */
    jfrmExcepcion(jfrmPrincipal jf,PasoCU Paso, MutableTreeNode insertNode, int insertIndex, DocumentoReq DocPpal){
        initComponents();  
        edicion=false;
        auxinsertNode=insertNode;
        auxinsertIndex=insertIndex;
        jfaux= jf;
        auxPaso=Paso;
        auxDocPpal=DocPpal;
        
        jradSistema.setSelected(true);
        jradActor.setSelected(false);
        jcomActor.setEnabled(false);
        
        // Same actor fill as the edit constructor. With no actors the combo holds only the blank
        // entry, which accepting stores as " ".
        for(int i=0;i<DocPpal.getmActor().size();i++){
            jcomActor.addItem(DocPpal.getmActor().get(i).getNombre());
        }
        
    }
    
    /**
     * Shows an informational dialog centred on this window; it is used only after a new exception
     * has been inserted.
     */
    private void mostrarmensaje(String mensaje){
          JOptionPane.showMessageDialog(this, mensaje, "Informaci\u00f3n", JOptionPane.INFORMATION_MESSAGE);
    }
    
   
    /**
     * Builds both tabs, the buttons and their listeners. Both constructors call it first so that
     * the components exist before any values are copied in.
     */
    private void initComponents() {

        bindingGroup = new BindingGroup();

        jTabbedPane1 = new javax.swing.JTabbedPane();
        jpanCondicion = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        jtxaCondicionEx = new javax.swing.JTextArea();
        jLabel2 = new javax.swing.JLabel();
        jcmbTerminacion = new javax.swing.JComboBox<>();
        jpanAccion = new javax.swing.JPanel();
        jLabel3 = new javax.swing.JLabel();
        jradSistema = new javax.swing.JRadioButton();
        jradActor = new javax.swing.JRadioButton();
        jcomActor = new javax.swing.JComboBox<>();
        jLabel4 = new javax.swing.JLabel();
        jScrollPane2 = new javax.swing.JScrollPane();
        jtxaAccion = new javax.swing.JTextArea();
        jbtnAceptar = new javax.swing.JButton();
        jbtnCancelar = new javax.swing.JButton();

        // Closing from the title bar does nothing; the window only goes away through Aceptar or
        // Cancelar, which both re-enable the main window first.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Excepci\u00f3n");
        setResizable(false);

        jLabel1.setText("Condicion de la Excepcion:");

        jtxaCondicionEx.setColumns(20);
        jtxaCondicionEx.setRows(5);
        // PD is the starting text shown in creation mode; edit mode overwrites it with the
        // exception's condition.
        jtxaCondicionEx.setText("PD");
        jScrollPane1.setViewportView(jtxaCondicionEx);

        jLabel2.setText("Terminacion de la Excepcion:");

        // The first entry "PD" matches the placeholder used in the text areas, so a new exception
        // starts with that terminacion unless another one is chosen.
        jcmbTerminacion.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "PD","contin\u00faa", "queda sin efecto" }));
        // This binding only takes effect when bindingGroup.bind() runs at the end of this method,
        // after every component exists.
        org.jdesktop.beansbinding.Binding binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, jtxaAccion, org.jdesktop.beansbinding.ObjectProperty.create(), jcmbTerminacion, org.jdesktop.beansbinding.BeanProperty.create("selectedItem"));
        bindingGroup.addBinding(binding);
        jcmbTerminacion.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jcmbTerminacionActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout jpanCondicionLayout = new javax.swing.GroupLayout(jpanCondicion);
        jpanCondicion.setLayout(jpanCondicionLayout);
        jpanCondicionLayout.setHorizontalGroup(
            jpanCondicionLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jpanCondicionLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jpanCondicionLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel1)
                    .addComponent(jLabel2)
                    .addComponent(jcmbTerminacion, 0, 288, Short.MAX_VALUE)
                    .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 288, Short.MAX_VALUE))
                .addContainerGap())
        );
        jpanCondicionLayout.setVerticalGroup(
            jpanCondicionLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jpanCondicionLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1)
                .addGap(23, 23, 23)
                .addComponent(jLabel2)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jcmbTerminacion, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(58, 58, 58))
        );

        jTabbedPane1.addTab("Condicion/Terminacion", jpanCondicion);

        jLabel3.setText("Tipo de Accion:");

        jradSistema.setText("Accion del Sistema.");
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

        // Starts with a single blank entry, which stays in front of the actor names the
        // constructors append.
        jcomActor.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { " " }));
        jcomActor.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jcomActorActionPerformed(evt);
            }
        });

        jLabel4.setText("Accion realizada por el sistema o el actor:");

        jtxaAccion.setColumns(20);
        jtxaAccion.setRows(5);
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
                            .addComponent(jLabel3)
                            .addGroup(jpanAccionLayout.createSequentialGroup()
                                .addGap(10, 10, 10)
                                .addGroup(jpanAccionLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addGroup(jpanAccionLayout.createSequentialGroup()
                                        .addComponent(jradActor)
                                        .addGap(18, 18, 18)
                                        .addComponent(jcomActor, 0, 85, Short.MAX_VALUE))
                                    .addComponent(jradSistema)))
                            .addComponent(jLabel4))
                        .addGap(67, 67, 67))))
        );
        jpanAccionLayout.setVerticalGroup(
            jpanAccionLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jpanAccionLayout.createSequentialGroup()
                .addGap(13, 13, 13)
                .addComponent(jLabel3)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jradSistema)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jpanAccionLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jradActor)
                    .addComponent(jcomActor, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addComponent(jLabel4)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane2, javax.swing.GroupLayout.DEFAULT_SIZE, 118, Short.MAX_VALUE)
                .addContainerGap())
        );

        jTabbedPane1.addTab("Accion", jpanAccion);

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

        // Activates the bindings added above; it must run after all components are built.
        bindingGroup.bind();

        // Sizes the non-resizable window to the preferred sizes of the layouts.
        pack();
    }

    private void jcmbTerminacionActionPerformed(java.awt.event.ActionEvent evt) {
        
    }

    private void jcomActorActionPerformed(java.awt.event.ActionEvent evt) {
        
    }

    /**
     * Applies the form. In edit mode it writes each field back into auxExc; in creation mode it
     * asks auxPaso to build the exception from the same six values. Both paths then call
     * actualizar on the document, re-enable the main window and dispose this one.
     */
    private void jbtnAceptarActionPerformed(java.awt.event.ActionEvent evt) {  
        if(edicion){//si es edicion
            auxExc.setAccion(jtxaAccion.getText());
            auxExc.setCondicion(jtxaCondicionEx.getText());
            auxExc.setAccion_sistema(jradSistema.isSelected());
            auxExc.setAccion_actor(jradActor.isSelected());        
            // String.valueOf turns a null selection into the text "null" instead of throwing.
            auxExc.setTerminacion(String.valueOf(jcmbTerminacion.getSelectedItem()));
            auxExc.setActor(String.valueOf(jcomActor.getSelectedItem()));
            
            // Relabels the existing node with the same "[EXC]-<id> Excepcion" format used on
            // creation; for example, id 3 gives "[EXC]-3 Excepcion".
            auxinsertNode.setUserObject("[EXC]-"+auxExc.getNumero_id()+" Excepcion");
        } else {//si es nuevo
            // The argument order is action, condition, system flag, actor flag, terminacion,
            // actor; the returned exception carries the id used for the node label.
            ExcepcionCU newExcepcion = auxPaso.nuevoExcepcion(jtxaAccion.getText(), 
                jtxaCondicionEx.getText(), 
                jradSistema.isSelected(), 
                jradActor.isSelected(), 
                String.valueOf(jcmbTerminacion.getSelectedItem()), 
                String.valueOf(jcomActor.getSelectedItem()));

            MutableTreeNode node = new DefaultMutableTreeNode("[EXC]-"+newExcepcion.getNumero_id()+" Excepcion");
            
            // The tree's model is cast to DefaultTreeModel so that insertNodeInto can be used,
            // which notifies the tree so the new node appears.
            DefaultTreeModel model = (DefaultTreeModel)jfaux.getJtreDocumento().getModel();
            
            // Sets a new RendererArbol on the main tree before the node is inserted.
            jfaux.getJtreDocumento().setCellRenderer(new RendererArbol());
            
            // The new node goes in at position auxinsertIndex among the children of auxinsertNode.
            model.insertNodeInto(node, auxinsertNode, auxinsertIndex);
            
            mostrarmensaje("Insertada la Excepcion correctamente");
        }        
        
        // Runs after either branch, so the document refresh sees the edited or newly created
        // exception.
        auxDocPpal.actualizar();
        jfaux.setEnabled(true);
        this.dispose();
        
    }

    /**
     * Discards the form: nothing is written to the exception or the tree.
     */
    private void jbtnCancelarActionPerformed(java.awt.event.ActionEvent evt) {
        jfaux.setEnabled(true);
        this.dispose();
    }

    /**
     * The two radio buttons share no ButtonGroup, so these handlers keep exactly one selected.
     * Clicking Actor when it is already on turns it off, and the else branch then turns Sistema
     * back on and disables the actor combo.
     */
    private void jradActorActionPerformed(java.awt.event.ActionEvent evt) {
        if(jradActor.isSelected()){
            jcomActor.setEnabled(true);
            jradSistema.setSelected(false);
        } else {
            jcomActor.setEnabled(false);
            jradSistema.setSelected(true);
        }
    }

    /**
     * Mirror of the actor handler: selecting Sistema disables the actor choice, and deselecting it
     * switches to an actor action with the combo enabled.
     */
    private void jradSistemaActionPerformed(java.awt.event.ActionEvent evt) {
        if(jradSistema.isSelected()){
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
    private javax.swing.JLabel jLabel4;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JTabbedPane jTabbedPane1;
    private javax.swing.JButton jbtnAceptar;
    private javax.swing.JButton jbtnCancelar;
    /**
     * Raw JComboBox types; the entries are Strings, and getSelectedItem values are passed through
     * String.valueOf before being stored.
     */
    private javax.swing.JComboBox jcmbTerminacion;
    private javax.swing.JComboBox jcomActor;
    private javax.swing.JPanel jpanAccion;
    private javax.swing.JPanel jpanCondicion;
    private javax.swing.JRadioButton jradActor;
    private javax.swing.JRadioButton jradSistema;
    private javax.swing.JTextArea jtxaAccion;
    private javax.swing.JTextArea jtxaCondicionEx;
    /**
     * Holds the terminacion binding created in initComponents.
     */
    private org.jdesktop.beansbinding.BindingGroup bindingGroup;
    
}
