/*
 * A Swing window for creating or editing a constraint requirement (ReqRestriccion) held in a
 * DocumentoReq, using three tabs: name and description, four priority combo boxes, and destination
 * and origin trace lists. The four-argument constructor with a node and an index starts creation
 * mode, remembering where the new tree node goes. The other constructor copies an existing
 * requirement into the fields and list models. Nothing reaches the document until Aceptar, which
 * writes the fields, rebuilds trace links, updates the main window's tree, calls actualizar,
 * re-enables the main window and disposes this one. Cancelar only re-enables and disposes.
 */
package vista;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.ListSelectionModel;
import javax.swing.WindowConstants;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;

import modelo.DocumentoReq;
import modelo.ReqRestriccion;

public class jfrmReqRestriccion extends JFrame {
    
    /**
     * Document that receives every write made on Aceptar: new requirements, trace links, link
     * cleanup and the final actualizar call.
     */
    DocumentoReq auxDocPpal;
    /**
     * Main window, re-enabled by both Aceptar and Cancelar; its JTree receives the new node in
     * creation mode.
     */
    jfrmPrincipal jfaux;
    /**
     * In creation mode this is the parent that receives the new node; in edit mode it is the
     * edited requirement's own node, whose label is rewritten on Aceptar.
     */
    MutableTreeNode auxinsertNode;
    /**
     * Child position passed to insertNodeInto; only the creation constructor sets it, and edit
     * mode never reads it.
     */
    int auxinsertIndex;
    /**
     * Chosen by the constructor and read only by jbtnAceptarActionPerformed to pick the create
     * branch (false) or the update branch (true).
     */
    boolean edicion;
    /**
     * Requirement under edit; it stays null in creation mode, where the create branch never
     * touches it.
     */
    ReqRestriccion auxRRE;
    /**
     * Backs jlstDestino and holds strings naming linked requirements; Aceptar reads them back
     * through the list's model.
     */
    private DefaultListModel modelo_destino;
    /**
     * Backs jlstOrigen, filled the same way as modelo_destino and read the same way on Aceptar.
     */
    private DefaultListModel modelo_origen;

    /**
     * Creation-mode constructor. initComponents must run first because it creates jlstDestino and
     * jlstOrigen, which the setModel calls below use.
     */
    public jfrmReqRestriccion(jfrmPrincipal jf, DocumentoReq docPpal, MutableTreeNode insertNode, int insertIndex) {
        initComponents();
        auxinsertNode = insertNode;
        auxinsertIndex = insertIndex;
        jfaux = jf;
        auxDocPpal = docPpal;
        // Fresh empty models replace the JLists' defaults so the list and
        // getModelo_destino/getModelo_origen share one object.
        this.modelo_destino = new DefaultListModel();
        this.modelo_origen = new DefaultListModel();
        jlstDestino.setModel(modelo_destino);
        jlstOrigen.setModel(modelo_origen);
        edicion = false;
    }
    
    /**
     * Edit-mode constructor; it fills every control from RRe so Aceptar can rewrite the
     * requirement from the control values.
     */
    jfrmReqRestriccion(jfrmPrincipal jf,ReqRestriccion RRe,MutableTreeNode nodo,DocumentoReq docPpal) {
        initComponents();
        edicion = true;
        jfaux = jf;
        auxRRE = RRe;
        auxDocPpal = docPpal;
        auxinsertNode = nodo;
        //setear campos y valores generales
        jtxtNombre.setText(auxRRE.getNombre());
        jtxaDescripcion.setText(auxRRE.getDescripcion());
        //setear prioridad
        jcboxImportancia.setSelectedItem(auxRRE.getImportancia());
        jcboxUrgencia.setSelectedItem(auxRRE.getUrgencia());
        jcboxEstadoDesarrollo.setSelectedItem(auxRRE.getEstado_desarrollo());
        jcboxEstabilidad.setSelectedItem(auxRRE.getEstabilidad());
         //setear rastreabilidad
        this.modelo_destino = new DefaultListModel();
        this.modelo_origen = new DefaultListModel();
        jlstDestino.setModel(modelo_destino);
        jlstOrigen.setModel(modelo_origen);
        //recorrer enlaces y setear
        for(int i =0;i<auxRRE.getmDestino().size();i++){
            modelo_destino.addElement(auxRRE.getmDestino().get(i));
        }
        for(int i =0;i<auxRRE.getmOrigen().size();i++){
            modelo_origen.addElement(auxRRE.getmOrigen().get(i));
        }
    }

    /**
     * Builds every control, wires button listeners to the handlers below, and lays out the three
     * tabs plus the Aceptar/Cancelar row with GroupLayout; both constructors call it before
     * touching any control.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        jTabReqInf = new JTabbedPane();
        jpanGeneral = new JPanel();
        jLabel1 = new JLabel();
        jtxtNombre = new JTextField();
        jSeparator1 = new JSeparator();
        jLabel2 = new JLabel();
        jScrollPane1 = new JScrollPane();
        jtxaDescripcion = new JTextArea();
        jpanPrioridad = new JPanel();
        jLabel9 = new JLabel();
        jLabel10 = new JLabel();
        jLabel11 = new JLabel();
        jLabel12 = new JLabel();
        jcboxImportancia = new JComboBox();
        jcboxUrgencia = new JComboBox();
        jcboxEstadoDesarrollo = new JComboBox();
        jcboxEstabilidad = new JComboBox();
        jpanRastreabilidad = new JPanel();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        jScrollPane2 = new JScrollPane();
        jlstDestino = new JList();
        jbtnAñadirDestino = new JButton();
        jbtnEliminarDestino = new JButton();
        jScrollPane3 = new JScrollPane();
        jlstOrigen = new JList();
        jbtnAñadirOrigen = new JButton();
        jbtnEliminarOrigen = new JButton();
        jbtnCancelar = new JButton();
        jbtnAceptar = new JButton();

        // Closing from the title bar does nothing, so Aceptar and Cancelar are the only ways out,
        // and both call jfaux.setEnabled(true) before disposing.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Requisito de Restricción");
        setResizable(false);

        jLabel1.setText("Nombre:");

        jLabel2.setText("Descripcion:");

        jtxaDescripcion.setColumns(20);
        jtxaDescripcion.setRows(5);
        jScrollPane1.setViewportView(jtxaDescripcion);

        GroupLayout jpanGeneralLayout = new GroupLayout(jpanGeneral);
        jpanGeneral.setLayout(jpanGeneralLayout);
        jpanGeneralLayout.setHorizontalGroup(
            jpanGeneralLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(Alignment.TRAILING, jpanGeneralLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jpanGeneralLayout.createParallelGroup(Alignment.TRAILING)
                    .addComponent(jScrollPane1, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 288, Short.MAX_VALUE)
                    .addComponent(jSeparator1, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 288, Short.MAX_VALUE)
                    .addGroup(Alignment.LEADING, jpanGeneralLayout.createSequentialGroup()
                        .addComponent(jLabel1)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(jtxtNombre, GroupLayout.DEFAULT_SIZE, 243, Short.MAX_VALUE))
                    .addComponent(jLabel2, Alignment.LEADING))
                .addContainerGap())
        );
        jpanGeneralLayout.setVerticalGroup(
            jpanGeneralLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(jpanGeneralLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jpanGeneralLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(jtxtNombre, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jSeparator1, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jLabel2)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 194, Short.MAX_VALUE)
                .addContainerGap())
        );

        jTabReqInf.addTab("General", jpanGeneral);

        jLabel9.setText("Importancia");

        jLabel10.setText("Urgencia");

        jLabel11.setText("Estado desarrollo");

        jLabel12.setText("Estabilidad");

        // Each priority combo lists "PD" first, so it is the default selection; Aceptar stores the
        // selection as text via String.valueOf.
        jcboxImportancia.setModel(new DefaultComboBoxModel(new String[] { "PD", "esencial", "importante", "quedaría bien" }));

        jcboxUrgencia.setModel(new DefaultComboBoxModel(new String[] { "PD", "inmediatamente", "pronto", "se puede demorar" }));

        jcboxEstadoDesarrollo.setModel(new DefaultComboBoxModel(new String[] { "PD", "en construcción", "pendiente de verificación", "pendiente de validación", "validado" }));

        jcboxEstabilidad.setModel(new DefaultComboBoxModel(new String[] { "PD", "alta", "media", "baja" }));
        jcboxEstabilidad.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jcboxEstabilidadActionPerformed(evt);
            }
        });

        GroupLayout jpanPrioridadLayout = new GroupLayout(jpanPrioridad);
        jpanPrioridad.setLayout(jpanPrioridadLayout);
        jpanPrioridadLayout.setHorizontalGroup(
            jpanPrioridadLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(Alignment.TRAILING, jpanPrioridadLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jpanPrioridadLayout.createParallelGroup(Alignment.TRAILING)
                    .addComponent(jcboxEstabilidad, Alignment.LEADING, 0, 288, Short.MAX_VALUE)
                    .addComponent(jcboxImportancia, Alignment.LEADING, 0, 288, Short.MAX_VALUE)
                    .addComponent(jLabel9, Alignment.LEADING)
                    .addComponent(jLabel10, Alignment.LEADING)
                    .addComponent(jLabel12, Alignment.LEADING)
                    .addComponent(jLabel11, Alignment.LEADING)
                    .addComponent(jcboxUrgencia, Alignment.LEADING, 0, 288, Short.MAX_VALUE)
                    .addComponent(jcboxEstadoDesarrollo, Alignment.LEADING, 0, 288, Short.MAX_VALUE))
                .addContainerGap())
        );
        jpanPrioridadLayout.setVerticalGroup(
            jpanPrioridadLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(jpanPrioridadLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel9)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jcboxImportancia, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(22, 22, 22)
                .addComponent(jLabel10)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jcboxUrgencia, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(25, 25, 25)
                .addComponent(jLabel11)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jcboxEstadoDesarrollo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(21, 21, 21)
                .addComponent(jLabel12)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jcboxEstabilidad, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(39, Short.MAX_VALUE))
        );

        jTabReqInf.addTab("Prioridad", jpanPrioridad);

        jLabel3.setText("Destino:");

        jLabel4.setText("Origen:");

        // Destination list allows one selection; the origin list keeps the JList default, which
        // allows several rows.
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
        jpanRastreabilidadLayout.setHorizontalGroup(
            jpanRastreabilidadLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(jpanRastreabilidadLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jpanRastreabilidadLayout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jLabel3)
                    .addComponent(jLabel4)
                    .addGroup(jpanRastreabilidadLayout.createSequentialGroup()
                        .addGroup(jpanRastreabilidadLayout.createParallelGroup(Alignment.TRAILING, false)
                            .addComponent(jScrollPane3, Alignment.LEADING, 0, 0, Short.MAX_VALUE)
                            .addComponent(jScrollPane2, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 175, Short.MAX_VALUE))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(jpanRastreabilidadLayout.createParallelGroup(Alignment.LEADING, false)
                            .addComponent(jbtnEliminarOrigen, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jbtnAñadirOrigen, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jbtnAñadirDestino, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jbtnEliminarDestino, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jpanRastreabilidadLayout.setVerticalGroup(
            jpanRastreabilidadLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(jpanRastreabilidadLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel3)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jpanRastreabilidadLayout.createParallelGroup(Alignment.LEADING)
                    .addGroup(jpanRastreabilidadLayout.createSequentialGroup()
                        .addComponent(jbtnAñadirDestino)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(jbtnEliminarDestino))
                    .addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, 85, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addComponent(jLabel4)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jpanRastreabilidadLayout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jScrollPane3, GroupLayout.PREFERRED_SIZE, 87, GroupLayout.PREFERRED_SIZE)
                    .addGroup(jpanRastreabilidadLayout.createSequentialGroup()
                        .addComponent(jbtnAñadirOrigen)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(jbtnEliminarOrigen)))
                .addContainerGap(37, Short.MAX_VALUE))
        );

        jTabReqInf.addTab("Rastreabilidad", jpanRastreabilidad);

        jbtnCancelar.setText("Cancelar");
        jbtnCancelar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jbtnCancelarActionPerformed(evt);
            }
        });

        jbtnAceptar.setText("Aceptar");
        jbtnAceptar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jbtnAceptarActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(jTabReqInf))
                    .addGroup(layout.createSequentialGroup()
                        .addGap(87, 87, 87)
                        .addComponent(jbtnAceptar)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(jbtnCancelar)
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jTabReqInf, GroupLayout.PREFERRED_SIZE, 306, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jbtnCancelar)
                    .addComponent(jbtnAceptar))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        pack();
    }// </editor-fold>                        

    private void jbtnAceptarActionPerformed(ActionEvent evt) {                                            

        // Create branch: build the requirement, record its trace links, then insert a tree node
        // for it.
        if(edicion == false){
            // The document builds the requirement from the raw field texts; an empty name or
            // description is passed through unchanged.
            ReqRestriccion newRRes = auxDocPpal.newRRes(jtxtNombre.getText(),
                    jtxaDescripcion.getText(),
                    String.valueOf(jcboxImportancia.getSelectedItem()),
                    String.valueOf(jcboxUrgencia.getSelectedItem()),
                    String.valueOf(jcboxEstadoDesarrollo.getSelectedItem()),
                    String.valueOf(jcboxEstabilidad.getSelectedItem()));
            //ingreso datos de rastreabilidad
            for(int i =0;i<this.getJlstDestino().getModel().getSize();i++){
                newRRes.getmDestino().add(this.getJlstDestino().getModel().getElementAt(i).toString());
                auxDocPpal.enlace_rastrea_destino(newRRes, this.getJlstDestino().getModel().getElementAt(i).toString());
            }
            // For origins the argument order flips (origin string first, requirement second),
            // matching the link direction.
            for(int i =0;i<this.getJlstOrigen().getModel().getSize();i++){
                newRRes.getmOrigen().add(this.getJlstOrigen().getModel().getElementAt(i).toString());
                auxDocPpal.enlace_rastrea_origen(this.getJlstOrigen().getModel().getElementAt(i).toString(),newRRes);
            }

            // Label format "[RRE]-" + id + " " + name; for example id 4 and name "Memoria" gives
            // "[RRE]-4 Memoria". The edit branch builds the same format.
            MutableTreeNode node = new DefaultMutableTreeNode("[RRE]-"+newRRes.getNumero_id()+" "+newRRes.getNombre());
            //añadir a JTree del jfrmPrincipal
            DefaultTreeModel model = (DefaultTreeModel) jfaux.getJtreDocumento().getModel();
            // A new RendererArbol is installed on the main tree each time a requirement is
            // inserted.
            jfaux.getJtreDocumento().setCellRenderer(new RendererArbol());
            // insertNodeInto notifies the tree model's listeners so the JTree shows the node; an
            // index greater than auxinsertNode's child count makes the insert throw.
            model.insertNodeInto(node, auxinsertNode, auxinsertIndex);
            // The message dialog is modal, so actualizar, re-enabling and dispose wait until the
            // user closes it.
            mostrarmensaje("Insertado el Requisito "+newRRes.getNombre()+" correctamente.");
        }else{
            //setear datos
            auxRRE.setDescripcion(jtxaDescripcion.getText());
            auxRRE.setImportancia(String.valueOf(jcboxImportancia.getSelectedItem()));
            auxRRE.setUrgencia(String.valueOf(jcboxUrgencia.getSelectedItem()));
            auxRRE.setEstado_desarrollo(String.valueOf(jcboxEstadoDesarrollo.getSelectedItem()));
            auxRRE.setEstabilidad(String.valueOf(jcboxEstabilidad.getSelectedItem()));
            //limpiar origenes y destinos
            for(int i = 0;i<auxRRE.getmDestino().size();i++){
                auxDocPpal.limpiar_origenes(auxRRE.toString(), auxRRE.getmDestino().get(i));
            }
            // Same cleanup for origins, with the origin string first and this requirement second,
            // mirroring enlace_rastrea_origen's order.
            for(int i = 0;i<auxRRE.getmOrigen().size();i++){
                auxDocPpal.limpiar_destinos(auxRRE.getmOrigen().get(i), auxRRE.toString());
            }
            auxRRE.setNombre(jtxtNombre.getText());
            // New empty lists stop the rebuilt links from being added on top of the old entries.
            auxRRE.setmDestino(new ArrayList<String>());
            auxRRE.setmOrigen(new ArrayList<String>());
            //ingreso datos de rastreabilidad
            for(int i =0;i<this.getJlstDestino().getModel().getSize();i++){
                auxRRE.getmDestino().add(this.getJlstDestino().getModel().getElementAt(i).toString());
                auxDocPpal.enlace_rastrea_destino(auxRRE, this.getJlstDestino().getModel().getElementAt(i).toString());
            }
            for(int i =0;i<this.getJlstOrigen().getModel().getSize();i++){
                auxRRE.getmOrigen().add(this.getJlstOrigen().getModel().getElementAt(i).toString());
                auxDocPpal.enlace_rastrea_origen(this.getJlstOrigen().getModel().getElementAt(i).toString(),auxRRE);
            }
            //modificar nodo;
            auxinsertNode.setUserObject("[RRE]-"+auxRRE.getNumero_id()+" "+auxRRE.getNombre());
        }
        // Runs after either branch, once every field and link change is made.
        auxDocPpal.actualizar();
        // Re-enables the main window before this frame is disposed.
        jfaux.setEnabled(true);
        dispose();
    }    
    
    /**
     * Modal information dialog centred on this frame; it blocks the calling handler until
     * dismissed.
     */
    private void mostrarmensaje(String mensaje){
        JOptionPane.showMessageDialog(this, mensaje, "Información", JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * Discards all edits: in edit mode auxRRE is untouched, since only Aceptar writes to it and
     * the list models hold copies.
     */
    private void jbtnCancelarActionPerformed(ActionEvent evt) {                                             
        jfaux.setEnabled(true);
        dispose();
    }                                    

    private void jcboxEstabilidadActionPerformed(ActionEvent evt) {                                                 
    }                                                

    /**
     * Opens the traceability picker with the tag "destino" and a reference to this window, then
     * disables this window so only the picker takes input.
     */
    private void jbtnAñadirDestinoActionPerformed(ActionEvent evt) {                                                  
        jfrmRastreabilidad jfRastreabilidad = new jfrmRastreabilidad(auxDocPpal,this,"destino");
        jfRastreabilidad.setLocationRelativeTo(null);
        jfRastreabilidad.setVisible(true);
        this.setEnabled(false);
    }                                                 

    /**
     * removeElement deletes the first equal entry, not necessarily the selected row; with
     * ["A","B","A"] and row 2 selected, row 0 is removed. With nothing selected the click does
     * nothing.
     */
    private void jbtnEliminarDestinoActionPerformed(ActionEvent evt) {                                                    
        if(! jlstDestino.isSelectionEmpty())
            this.getModelo_destino().removeElement(this.getJlstDestino().getSelectedValue().toString());
    }                                                   

    /**
     * Same as the destination picker but tagged "origen"; this window disables itself until
     * something re-enables it.
     */
    private void jbtnAñadirOrigenActionPerformed(ActionEvent evt) {                                                 
        jfrmRastreabilidad jfRastreabilidad = new jfrmRastreabilidad(auxDocPpal,this,"origen");
        jfRastreabilidad.setLocationRelativeTo(null);
        jfRastreabilidad.setVisible(true);
        this.setEnabled(false);
    }                                                

    /**
     * The origin list allows several selected rows, but getSelectedValue returns only the
     * lowest-index one, so each click removes one entry (the first equal string).
     */
    private void jbtnEliminarOrigenActionPerformed(ActionEvent evt) {                                                   
        if(! jlstOrigen.isSelectionEmpty())
            this.getModelo_origen().removeElement(this.getJlstOrigen().getSelectedValue().toString());
    }                                                  

    /**
     * Public so code outside this class can reach the model behind jlstDestino; Eliminar removes
     * through this getter.
     */
    public DefaultListModel getModelo_destino() {
        return modelo_destino;
    }

    /**
     * Replaces only the field; jlstDestino keeps the model it already has, and Aceptar reads that
     * list model, not this field.
     */
    public void setModelo_destino(DefaultListModel modelo_destino) {
        this.modelo_destino = modelo_destino;
    }

    public DefaultListModel getModelo_origen() {
        return modelo_origen;
    }

    /**
     * Same as setModelo_destino: the origin JList keeps displaying and supplying its existing
     * model.
     */
    public void setModelo_origen(DefaultListModel modelo_origen) {
        this.modelo_origen = modelo_origen;
    }

    /**
     * Aceptar reads destination entries through this getter's model, so it sees whatever model the
     * JList currently holds.
     */
    public JList getJlstDestino() {
        return jlstDestino;
    }

    /**
     * Changes only the field; the list placed in the layout by initComponents stays on screen.
     */
    public void setJlstDestino(JList jlstDestino) {
        this.jlstDestino = jlstDestino;
    }

    public JList getJlstOrigen() {
        return jlstOrigen;
    }

    /**
     * Changes only the field reference; the origin list shown in the layout is not replaced.
     */
    public void setJlstOrigen(JList jlstOrigen) {
        this.jlstOrigen = jlstOrigen;
    }
    
    // Variables declaration - do not modify                     
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel9;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JSeparator jSeparator1;
    private JTabbedPane jTabReqInf;
    private JButton jbtnAceptar;
    private JButton jbtnAñadirDestino;
    private JButton jbtnAñadirOrigen;
    private JButton jbtnCancelar;
    private JButton jbtnEliminarDestino;
    private JButton jbtnEliminarOrigen;
    private JComboBox jcboxEstabilidad;
    private JComboBox jcboxEstadoDesarrollo;
    private JComboBox jcboxImportancia;
    private JComboBox jcboxUrgencia;
    /**
     * Shown inside jScrollPane2; its model is modelo_destino once a constructor has run.
     */
    private JList jlstDestino;
    /**
     * Shown inside jScrollPane3; its model is modelo_origen once a constructor has run.
     */
    private JList jlstOrigen;
    private JPanel jpanGeneral;
    private JPanel jpanPrioridad;
    private JPanel jpanRastreabilidad;
    private JTextArea jtxaDescripcion;
    private JTextField jtxtNombre;
    // End of variables declaration                   
    
}
