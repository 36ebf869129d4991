/*
 * Shows a Swing window for creating or editing an Objetivo, either a top-level one inside a
 * DocumentoReq or a subobjective under a parent Objetivo. Each of the four constructors sets the
 * two flags edicion and auxsub, and those flags pick one of four branches in the Aceptar handler.
 * Values typed into the General and Prioridad tabs are held in the components until Aceptar writes
 * them to the Objetivo and to a node of the main window's document tree. For top-level objectives
 * only, the destino and origen list models on the Rastreabilidad tab are turned into the
 * objective's lists and trace links. Aceptar then calls actualizar on the document, re-enables the
 * main window and disposes this one.
 */
package vista;

import java.util.ArrayList;

import javax.swing.DefaultListModel;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;

import modelo.DocumentoReq;
import modelo.Objetivo;

/**
 * One instance serves one dialog session: the constructor chosen fixes the mode, and the button
 * handlers read the fields below.
 */
public class jfrmObjetivo extends JFrame {

    /**
     * Document that new top-level objectives are created in and that every trace link and the
     * final actualizar call go through.
     */
    DocumentoReq auxDocPpal;
    jfrmPrincipal jfaux;
    /**
     * Parent node when creating; the edited item's own node when editing.
     */
    MutableTreeNode auxinsertNode;
    /**
     * Child position for insertNodeInto; only the two creation constructors set it, and it stays 0
     * otherwise.
     */
    int auxinsertIndex;
    boolean edicion;
    /**
     * The edited top-level objective, or the parent when handling a subobjective; null in the
     * first constructor.
     */
    Objetivo auxObj;
    private DefaultListModel modelo_destino;
    private DefaultListModel modelo_origen;
    /**
     * True only for the two subobjective constructors; selects the subobjective branches in
     * Aceptar.
     */
    boolean auxsub;
    Objetivo auxSubObj;

    /**
     * Used to create a top-level objective: empty models are attached so the trace buttons can
     * fill them, and auxObj stays null because this branch of Aceptar only uses auxDocPpal.
     */
    jfrmObjetivo(jfrmPrincipal jf, DocumentoReq docPpal, MutableTreeNode insertNode, int insertIndex) {
        initComponents();
        auxinsertNode = insertNode;
        auxinsertIndex = insertIndex;
        jfaux = jf;
        auxDocPpal = docPpal;
        modelo_destino = new DefaultListModel();
        modelo_origen = new DefaultListModel();
        jlstDestino.setModel(modelo_destino);
        jlstOrigen.setModel(modelo_origen);
        edicion = false;
        auxsub = false;
    }

    //Constructor usado al editar un objetivo: recibimos el nodo del propio
    //objetivo y edicion es automaticamente true
    jfrmObjetivo(jfrmPrincipal jf, Objetivo OBJ, MutableTreeNode nodo, DocumentoReq docPpal) {
        // initComponents creates every component, so it must run before any setText or
        // setSelectedItem below, which would otherwise hit null fields.
        initComponents();
        edicion = true;
        jfaux = jf;
        auxObj = OBJ;
        auxDocPpal = docPpal;

        // Here the node is the objective's own node; Aceptar relabels it with setUserObject
        // instead of inserting anything.
        auxinsertNode = nodo;
        //recogemos todos los datos que tenia el objetivo y los cargamos en sus
        //correspondientes componentes
        jtxtNombre.setText(OBJ.getNombre());
        jtxaConcepto.setText(OBJ.getDescripcion());

        // On a non-editable combo, setSelectedItem leaves the selection unchanged when the value
        // is not among the options, so a stored "Alta" (capital A) leaves "PD" selected and
        // Aceptar would save "PD".
        jcboxImportancia.setSelectedItem(OBJ.getImportancia());
        jcboxUrgencia.setSelectedItem(OBJ.getUrgencia());
        jcboxEstadoDesarrollo.setSelectedItem(OBJ.getEstado_desarrollo());
        jcboxEstabilidad.setSelectedItem(OBJ.getEstabilidad());

        // The models are separate from the objective's lists, so adding or removing entries in the
        // dialog leaves auxObj untouched until Aceptar replaces its lists.
        modelo_destino = new DefaultListModel();
        modelo_origen = new DefaultListModel();
        jlstDestino.setModel(modelo_destino);
        jlstOrigen.setModel(modelo_origen);
        
        //Ahora toca cargar los datos del array destino al jlist destino
        
        for(int i = 0; i < auxObj.getmDestino().size(); ++i)
        {
            // Each entry is read back later with toString() when Aceptar rebuilds the lists.
            modelo_destino.addElement(auxObj.getmDestino().get(i));
        }
        
                
        //Ahora toca cargar los datos del array origen al jlist origen
        
        for(int i = 0; i < auxObj.getmOrigen().size(); ++i)
        {
            modelo_origen.addElement(auxObj.getmOrigen().get(i));
        }
        
    }

    /**
     * Constructor usado en la creacion de un subobjetivo; recibe el objetivo
     * padre y el nodo donde insertar el subobjetivo
     */
    jfrmObjetivo(jfrmPrincipal jf, Objetivo obj, MutableTreeNode insertNode, int insertIndex, DocumentoReq docPpal) {
        // Subobjective creation: auxObj is the parent that newObj is called on. No list models are
        // created, so modelo_destino and modelo_origen stay null and the trace buttons are
        // disabled below; the subobjective branch of Aceptar never reads the lists.
        initComponents();
        auxinsertNode = insertNode;
        auxinsertIndex = insertIndex;
        jfaux = jf;
        auxObj = obj;
        edicion = false;
        auxsub = true;
        auxDocPpal = docPpal;
        jbtnAñadirDestino.setEnabled(false);
        jbtnAñadirOrigen.setEnabled(false);
        jbtnEliminarDestino.setEnabled(false);
        jbtnEliminarOrigen.setEnabled(false);
    }

    /**
     * Constructor usado al editar un subobjetivo en este caso, nos dan dos
     * objs, tanto el propio como el padre
     */
    jfrmObjetivo(jfrmPrincipal jf, Objetivo SubObj, MutableTreeNode nodo, Objetivo OBJ, DocumentoReq docPpal) {
        // Subobjective editing: auxObj is the parent and auxSubObj is the item itself; Aceptar
        // writes only to auxSubObj and its node.
        initComponents();
        edicion = true;
        jfaux = jf;
        auxObj = OBJ;
        auxSubObj = SubObj;

        // The subobjective's own node, relabelled on Aceptar.
        auxinsertNode = nodo;
        //recogemos todos los datos que tenia el objetivo y los cargamos en sus
        //correspondientes componentes
        jtxtNombre.setText(SubObj.getNombre());
        jtxaConcepto.setText(SubObj.getDescripcion());

        // Same setSelectedItem rule as above: a stored value that is not an option keeps "PD"
        // selected.
        jcboxImportancia.setSelectedItem(SubObj.getImportancia());
        jcboxUrgencia.setSelectedItem(SubObj.getUrgencia());
        jcboxEstadoDesarrollo.setSelectedItem(SubObj.getEstado_desarrollo());
        jcboxEstabilidad.setSelectedItem(SubObj.getEstabilidad());

        auxsub = true;
        auxDocPpal = docPpal;
        // With these disabled the null list model fields are never reached through the Eliminar
        // handlers.
        jbtnAñadirDestino.setEnabled(false);
        jbtnAñadirOrigen.setEnabled(false);
        jbtnEliminarDestino.setEnabled(false);
        jbtnEliminarOrigen.setEnabled(false);

    }

    /**
     * Builds the General, Prioridad and Rastreabilidad tabs above the Aceptar and Cancelar buttons
     * using GroupLayout, wires each button to its handler and sizes the frame with pack; every
     * constructor calls it first.
     */
    private void initComponents() {

        jTabObjetivo = new javax.swing.JTabbedPane();
        jpanGeneral = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jtxtNombre = new javax.swing.JTextField();
        jSeparator1 = new javax.swing.JSeparator();
        jScrollPane1 = new javax.swing.JScrollPane();
        jtxaConcepto = new javax.swing.JTextArea();
        jLabel2 = new javax.swing.JLabel();
        jpanPrioridad = new javax.swing.JPanel();
        jLabel9 = new javax.swing.JLabel();
        jLabel10 = new javax.swing.JLabel();
        jLabel11 = new javax.swing.JLabel();
        jLabel12 = new javax.swing.JLabel();
        jcboxImportancia = new javax.swing.JComboBox<>();
        jcboxUrgencia = new javax.swing.JComboBox<>();
        jcboxEstadoDesarrollo = new javax.swing.JComboBox<>();
        jcboxEstabilidad = new javax.swing.JComboBox<>();
        jpanRastreabilidad = new javax.swing.JPanel();
        jLabel3 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        jScrollPane2 = new javax.swing.JScrollPane();
        jlstDestino = new javax.swing.JList<>();
        jbtnAñadirDestino = new javax.swing.JButton();
        jbtnEliminarDestino = new javax.swing.JButton();
        jScrollPane3 = new javax.swing.JScrollPane();
        jlstOrigen = new javax.swing.JList<>();
        jbtnAñadirOrigen = new javax.swing.JButton();
        jbtnEliminarOrigen = new javax.swing.JButton();
        jbtnAceptar = new javax.swing.JButton();
        jbtnCancelar = new javax.swing.JButton();

        // The title-bar close does nothing, so the only exits are Aceptar and Cancelar, and each
        // re-enables jfaux before disposing.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Objetivo");
        setResizable(false);

        jLabel1.setText("Nombre:");

        jtxaConcepto.setColumns(20);
        jtxaConcepto.setRows(5);
        // Creation forms start with "PD" as the description; edit constructors overwrite it with
        // the stored text.
        jtxaConcepto.setText("PD");
        jScrollPane1.setViewportView(jtxaConcepto);

        jLabel2.setText("El sistema deberá...");

        javax.swing.GroupLayout jpanGeneralLayout = new javax.swing.GroupLayout(jpanGeneral);
        jpanGeneral.setLayout(jpanGeneralLayout);
        jpanGeneralLayout.setHorizontalGroup(
            jpanGeneralLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jpanGeneralLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jpanGeneralLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jSeparator1, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 288, Short.MAX_VALUE)
                    .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 288, Short.MAX_VALUE)
                    .addGroup(jpanGeneralLayout.createSequentialGroup()
                        .addComponent(jLabel1)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jtxtNombre, javax.swing.GroupLayout.DEFAULT_SIZE, 243, Short.MAX_VALUE))
                    .addComponent(jLabel2, javax.swing.GroupLayout.PREFERRED_SIZE, 108, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        jpanGeneralLayout.setVerticalGroup(
            jpanGeneralLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jpanGeneralLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jpanGeneralLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(jtxtNombre, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jSeparator1, javax.swing.GroupLayout.PREFERRED_SIZE, 10, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(3, 3, 3)
                .addComponent(jLabel2)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 168, Short.MAX_VALUE)
                .addContainerGap())
        );

        jTabObjetivo.addTab("General", jpanGeneral);

        jLabel9.setText("Importancia");

        jLabel10.setText("Urgencia");

        jLabel11.setText("Estado desarrollo");

        jLabel12.setText("Estabilidad");

        // Each combo starts with its first option, "PD", selected; Aceptar stores the selected
        // option text as-is through String.valueOf.
        jcboxImportancia.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "PD", "esencial", "importante", "quedaría bien" }));

        jcboxUrgencia.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "PD", "inmediatamente", "pronto", "se puede demorar" }));

        jcboxEstadoDesarrollo.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "PD", "en construcción", "pendiente de verificación", "pendiente de validación", "validado" }));

        jcboxEstabilidad.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "PD", "alta", "media", "baja" }));
        // Delegates to an empty handler; the value is only read when Aceptar runs.
        jcboxEstabilidad.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jcboxEstabilidadActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout jpanPrioridadLayout = new javax.swing.GroupLayout(jpanPrioridad);
        jpanPrioridad.setLayout(jpanPrioridadLayout);
        jpanPrioridadLayout.setHorizontalGroup(
            jpanPrioridadLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jpanPrioridadLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jpanPrioridadLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(jcboxEstabilidad, javax.swing.GroupLayout.Alignment.LEADING, 0, 288, Short.MAX_VALUE)
                    .addComponent(jcboxImportancia, javax.swing.GroupLayout.Alignment.LEADING, 0, 288, Short.MAX_VALUE)
                    .addComponent(jLabel9, javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel10, javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel12, javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel11, javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jcboxUrgencia, javax.swing.GroupLayout.Alignment.LEADING, 0, 288, Short.MAX_VALUE)
                    .addComponent(jcboxEstadoDesarrollo, javax.swing.GroupLayout.Alignment.LEADING, 0, 288, Short.MAX_VALUE))
                .addContainerGap())
        );
        jpanPrioridadLayout.setVerticalGroup(
            jpanPrioridadLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jpanPrioridadLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel9)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jcboxImportancia, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(22, 22, 22)
                .addComponent(jLabel10)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jcboxUrgencia, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(25, 25, 25)
                .addComponent(jLabel11)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jcboxEstadoDesarrollo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(21, 21, 21)
                .addComponent(jLabel12)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jcboxEstabilidad, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(15, Short.MAX_VALUE))
        );

        jTabObjetivo.addTab("Prioridad", jpanPrioridad);

        jLabel3.setText("Destino:");

        jLabel4.setText("Origen:");

        // Single selection here means Eliminar destino removes exactly the highlighted entry's
        // value.
        jlstDestino.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        jScrollPane2.setViewportView(jlstDestino);

        jbtnAñadirDestino.setText("Añadir destino");
        jbtnAñadirDestino.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbtnAñadirDestinoActionPerformed(evt);
            }
        });

        jbtnEliminarDestino.setText("Eliminar destino");
        jbtnEliminarDestino.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbtnEliminarDestinoActionPerformed(evt);
            }
        });

        // This list keeps JList's default multiple-interval selection, so getSelectedValue in
        // Eliminar origen returns the lowest selected entry and one click removes only that one.
        jScrollPane3.setViewportView(jlstOrigen);

        jbtnAñadirOrigen.setText("Añadir origen");
        jbtnAñadirOrigen.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbtnAñadirOrigenActionPerformed(evt);
            }
        });

        jbtnEliminarOrigen.setText("Eliminar origen");
        jbtnEliminarOrigen.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbtnEliminarOrigenActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout jpanRastreabilidadLayout = new javax.swing.GroupLayout(jpanRastreabilidad);
        jpanRastreabilidad.setLayout(jpanRastreabilidadLayout);
        jpanRastreabilidadLayout.setHorizontalGroup(
            jpanRastreabilidadLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jpanRastreabilidadLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jpanRastreabilidadLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel3)
                    .addComponent(jLabel4)
                    .addGroup(jpanRastreabilidadLayout.createSequentialGroup()
                        .addGroup(jpanRastreabilidadLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                            .addComponent(jScrollPane3, javax.swing.GroupLayout.Alignment.LEADING, 0, 0, Short.MAX_VALUE)
                            .addComponent(jScrollPane2, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 175, Short.MAX_VALUE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jpanRastreabilidadLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                            .addComponent(jbtnEliminarOrigen, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jbtnAñadirOrigen, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jbtnAñadirDestino, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jbtnEliminarDestino, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jpanRastreabilidadLayout.setVerticalGroup(
            jpanRastreabilidadLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jpanRastreabilidadLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel3)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jpanRastreabilidadLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jpanRastreabilidadLayout.createSequentialGroup()
                        .addComponent(jbtnAñadirDestino)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jbtnEliminarDestino))
                    .addComponent(jScrollPane2, javax.swing.GroupLayout.PREFERRED_SIZE, 85, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addComponent(jLabel4)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jpanRastreabilidadLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane3, javax.swing.GroupLayout.PREFERRED_SIZE, 87, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGroup(jpanRastreabilidadLayout.createSequentialGroup()
                        .addComponent(jbtnAñadirOrigen)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jbtnEliminarOrigen)))
                .addContainerGap(13, Short.MAX_VALUE))
        );

        jTabObjetivo.addTab("Rastreabilidad", jpanRastreabilidad);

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
                .addContainerGap()
                .addComponent(jTabObjetivo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jbtnAceptar)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jbtnCancelar)
                .addGap(89, 89, 89))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jTabObjetivo, javax.swing.GroupLayout.PREFERRED_SIZE, 282, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jbtnAceptar)
                    .addComponent(jbtnCancelar))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Sizes the frame to the preferred layout sizes; setResizable(false) above keeps it at
        // that size.
        pack();
    }

    /**
     * Has no body, so picking an estabilidad value has no immediate effect.
     */
    private void jcboxEstabilidadActionPerformed(java.awt.event.ActionEvent evt) {

    }

    /**
     * Discards the session: all edits live only in the components and the copied list models, so
     * nothing is written to the Objetivo, the document or the tree.
     */
    private void jbtnCancelarActionPerformed(java.awt.event.ActionEvent evt) {
        jfaux.setEnabled(true);
        this.dispose();
    }

    /**
     * Branches first on auxsub, then on edicion; every branch ends in the same actualizar,
     * re-enable and dispose steps. Text is read as typed with no checks, so an empty name is
     * stored as an empty string.
     */
    private void jbtnAceptarActionPerformed(java.awt.event.ActionEvent evt) {

        //Comprobamos si el auxsub es true significa que estamos gestionando
        //un subobjetivo
        if (auxsub) {

            if (!edicion) {

                // The new subobjective comes from the parent's newObj with the six form values;
                // the trace lists play no part here.
                Objetivo nuevObj = auxObj.newObj(jtxtNombre.getText(), jtxaConcepto.getText(), String.valueOf(jcboxImportancia.getSelectedItem()),
                        String.valueOf(jcboxUrgencia.getSelectedItem()), String.valueOf(jcboxEstadoDesarrollo.getSelectedItem()), String.valueOf(jcboxEstabilidad.getSelectedItem()));

                // Tree label format: if getNumero_id() gives 3 and the name is "Login", the node
                // reads "[OBJ]-3 Login".
                MutableTreeNode node = new DefaultMutableTreeNode("[OBJ]-" + nuevObj.getNumero_id() + " " + nuevObj.getNombre());
                // The cast needs the main window's tree to use a DefaultTreeModel, or it throws
                // ClassCastException; the renderer is set again on every insert.
                DefaultTreeModel model = (DefaultTreeModel) jfaux.getJtreDocumento().getModel();
                jfaux.getJtreDocumento().setCellRenderer(new RendererArbol());
                // insertNodeInto adds the node as child auxinsertIndex of auxinsertNode and
                // notifies the tree so it appears at once; the index must lie between 0 and the
                // parent's child count.
                model.insertNodeInto(node, auxinsertNode, auxinsertIndex);
                // The message dialog is modal, so actualizar below runs only after the user closes
                // it.
                mostrarmensaje("Insertado el Subobjetivo " + nuevObj.getNombre() + " correctamente.");
            } //en caso de edicion de subobj
            else {
                // Subobjective edit: all six values go straight onto auxSubObj; no trace links are
                // touched because its list buttons were disabled.
                auxSubObj.setNombre(jtxtNombre.getText());
                auxSubObj.setDescripcion(jtxaConcepto.getText());
                auxSubObj.setImportancia(String.valueOf(jcboxImportancia.getSelectedItem()));
                auxSubObj.setUrgencia(String.valueOf(jcboxUrgencia.getSelectedItem()));
                auxSubObj.setEstado_desarrollo(String.valueOf(jcboxEstadoDesarrollo.getSelectedItem()));
                auxSubObj.setEstabilidad(String.valueOf(jcboxEstabilidad.getSelectedItem()));

                // Rebuilds the label with the new name in the same "[OBJ]-id name" format.
                auxinsertNode.setUserObject("[OBJ]-" + auxSubObj.getNumero_id() + " " + auxSubObj.getNombre());
            }
        } else {
             //en este punto del else tenemos los objetivos
            if (!edicion) {

                // Top-level creation goes through the document rather than a parent objective.
                Objetivo nuevObj = auxDocPpal.newObj(jtxtNombre.getText(), jtxaConcepto.getText(), String.valueOf(jcboxImportancia.getSelectedItem()),
                        String.valueOf(jcboxUrgencia.getSelectedItem()), String.valueOf(jcboxEstadoDesarrollo.getSelectedItem()), String.valueOf(jcboxEstabilidad.getSelectedItem()));

                // Reads from the JList's current model through the getter; each entry goes into
                // the objective's destino list and is linked with the objective first and the
                // entry string second.
                for (int i = 0; i < this.getJlstDestino().getModel().getSize(); ++i) {
                    nuevObj.getmDestino().add(this.getJlstDestino().getModel().getElementAt(i).toString());
                    
                    
                    auxDocPpal.enlace_rastrea_destino(nuevObj, this.getJlstDestino().getModel().getElementAt(i).toString());
                    
                }
                //se añade al array los origenes
                for (int i = 0; i < this.getJlstOrigen().getModel().getSize(); ++i) {
                    // For origins the link call takes the entry string first and the objective
                    // second, the reverse of the destino call.
                    nuevObj.getmOrigen().add(this.getJlstOrigen().getModel().getElementAt(i).toString());

                    //enlazamos

                    auxDocPpal.enlace_rastrea_origen(this.getJlstOrigen().getModel().getElementAt(i).toString(), nuevObj);
                    
                }

                // Same label format as for subobjectives.
                MutableTreeNode node = new DefaultMutableTreeNode("[OBJ]-"
                        + nuevObj.getNumero_id() + " " + nuevObj.getNombre());
                DefaultTreeModel model = (DefaultTreeModel) jfaux.getJtreDocumento().getModel();
                jfaux.getJtreDocumento().setCellRenderer(new RendererArbol());
                model.insertNodeInto(node, auxinsertNode, auxinsertIndex);
                mostrarmensaje("Insertado el Objetivo " + nuevObj.getNombre() + " correctamente.");

                
            } else {
                // Top-level edit: the name is not set yet; it is changed only after the two
                // cleanup loops, which still see the old name and old lists.
                auxObj.setDescripcion(jtxaConcepto.getText());
                auxObj.setImportancia(String.valueOf(jcboxImportancia.getSelectedItem()));
                auxObj.setUrgencia(String.valueOf(jcboxUrgencia.getSelectedItem()));
                auxObj.setEstado_desarrollo(String.valueOf(jcboxEstadoDesarrollo.getSelectedItem()));
                auxObj.setEstabilidad(String.valueOf(jcboxEstabilidad.getSelectedItem()));

                //hacemos en todos los elementos destino, limpiamos los origenes para que no salgan repetidos
                for(int i = 0; i < auxObj.getmDestino().size(); ++i)
                {
                   // Runs for each old destino, passing this objective's toString() and the
                   // destino, while the old list is still in place.
                   auxDocPpal.limpiar_origenes(auxObj.toString(),auxObj.getmDestino().get(i)); 
                }
                
               //hacemos en todos los elementos origen, limpiamos los destinos para que no salgan repetidos
                for(int i = 0; i < auxObj.getmOrigen().size(); ++i)
                {
                    // Runs for each old origen with the arguments in the reverse order, origen
                    // first and this objective's toString() second.
                    auxDocPpal.limpiar_destinos(auxObj.getmOrigen().get(i),auxObj.toString()); 
                }
                
                // Set only now, so the cleanup loops above ran with whatever toString() gave
                // before the rename.
                auxObj.setNombre(jtxtNombre.getText());
                //Vaciamos los arrays del Objetivo
                auxObj.setmDestino(new ArrayList<>());
                // Fresh lists make the loops below rebuild from the dialog alone: with old
                // destinos [A] and dialog entries [A, B] the result is [A, B], whereas appending
                // to the old list would give [A, A, B].
                auxObj.setmOrigen(new ArrayList<>());
                
                auxsub = false;
                // Each current destino is stored and re-linked, mirroring the creation branch.
                for (int i = 0; i < this.getJlstDestino().getModel().getSize(); ++i) //añadimos aqui correctamente como destino
                {
                    auxObj.getmDestino().add(this.getJlstDestino().getModel().getElementAt(i).toString());

                    //enlazamos
                    auxDocPpal.enlace_rastrea_destino(auxObj, this.getJlstDestino().getModel().getElementAt(i).toString());

                }

                // Same for origins, with the link arguments reversed.
                for (int i = 0; i < this.getJlstOrigen().getModel().getSize(); ++i) //añadimos aqui correctamente como origen
                {
                    auxObj.getmOrigen().add(this.getJlstOrigen().getModel().getElementAt(i).toString());

                    //enlazamos

                    auxDocPpal.enlace_rastrea_origen(this.getJlstOrigen().getModel().getElementAt(i).toString(), auxObj);
                }
                
                // Relabels the objective's own node with its possibly new name.
                auxinsertNode.setUserObject("[OBJ]-" + auxObj.getNumero_id() + " " + auxObj.getNombre());

            }
        }

        // Runs after every one of the four branches, before the main window is re-enabled and this
        // one disposed.
        auxDocPpal.actualizar();
        jfaux.setEnabled(true);
        this.dispose();
    }

    private void jbtnAñadirDestinoActionPerformed(java.awt.event.ActionEvent evt) {

        // Opens a jfrmRastreabilidad in "destino" mode with the document and this form, centred on
        // screen; this form is disabled after showing it so input goes to the new window, which
        // can reach the lists and models through this form's public getters.
        final jfrmRastreabilidad jfRastreabilidad = new jfrmRastreabilidad(auxDocPpal, this, "destino");
        jfRastreabilidad.setLocationRelativeTo(null);
        jfRastreabilidad.setVisible(true);
        this.setEnabled(false);

    }

    private void jbtnAñadirOrigenActionPerformed(java.awt.event.ActionEvent evt) {

        // Same as Añadir destino but in "origen" mode.
        final jfrmRastreabilidad jfRastreabilidad = new jfrmRastreabilidad(auxDocPpal, this, "origen");
        jfRastreabilidad.setLocationRelativeTo(null);
        jfRastreabilidad.setVisible(true);
        this.setEnabled(false);

    }

    private void jbtnEliminarDestinoActionPerformed(java.awt.event.ActionEvent evt) {

        // With nothing selected the click does nothing.
        if (!this.jlstDestino.isSelectionEmpty()) {
            // removeElement drops the first entry equal to the selected string, not the selected
            // index: in ["R1", "R2", "R1"] selecting the last entry removes the first, which
            // leaves ["R2", "R1"].
            getModelo_destino().removeElement(jlstDestino.getSelectedValue().toString());

        }

    }

    private void jbtnEliminarOrigenActionPerformed(java.awt.event.ActionEvent evt) {

        // With nothing selected the click does nothing.
        if (!this.jlstOrigen.isSelectionEmpty()) {
            // Removes the first entry equal to the selected value, as for destino.
            getModelo_origen().removeElement(jlstOrigen.getSelectedValue().toString());

        }

    }

    private void mostrarmensaje(String mensaje) {
        // Modal information dialog owned by this window; it blocks the calling handler until
        // dismissed.
        JOptionPane.showMessageDialog(this, mensaje, "Información", JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * Components created in initComponents; each is null until that method runs.
     */
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPane3;
    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JTabbedPane jTabObjetivo;
    private javax.swing.JButton jbtnAceptar;
    private javax.swing.JButton jbtnAñadirDestino;
    private javax.swing.JButton jbtnAñadirOrigen;
    private javax.swing.JButton jbtnCancelar;
    private javax.swing.JButton jbtnEliminarDestino;
    private javax.swing.JButton jbtnEliminarOrigen;
    private javax.swing.JComboBox<String> jcboxEstabilidad;
    private javax.swing.JComboBox<String> jcboxEstadoDesarrollo;
    private javax.swing.JComboBox<String> jcboxImportancia;
    private javax.swing.JComboBox<String> jcboxUrgencia;
    private javax.swing.JList<String> jlstDestino;
    private javax.swing.JList<String> jlstOrigen;
    private javax.swing.JPanel jpanGeneral;
    private javax.swing.JPanel jpanPrioridad;
    private javax.swing.JPanel jpanRastreabilidad;
    private javax.swing.JTextArea jtxaConcepto;
    private javax.swing.JTextField jtxtNombre;

    /**
     * @return the jlstDestino
     */
    public JList getJlstDestino() {
        // Aceptar reads destinos through this getter, so the list returned here, with its current
        // model, is what gets saved.
        return jlstDestino;
    }

    /**
     * @param jlstDestino the jlstDestino to set
     */
    public void setJlstDestino(JList jlstDestino) {
        // Only the field changes; the list shown in the Rastreabilidad tab stays the old one,
        // while Aceptar would read the new one.
        this.jlstDestino = jlstDestino;
    }

    /**
     * @return the jlstOrigen
     */
    public JList getJlstOrigen() {
        // Aceptar reads origins through this getter.
        return jlstOrigen;
    }

    /**
     * @param jlstOrigen the jlstOrigen to set
     */
    public void setJlstOrigen(JList jlstOrigen) {
        // Only the field changes; the displayed list is not replaced.
        this.jlstOrigen = jlstOrigen;
    }

    /**
     * @return the modelo_destino
     */
    public DefaultListModel getModelo_destino() {
        // Used by Eliminar destino; null for the two subobjective constructors, which create no
        // models.
        return modelo_destino;
    }

    /**
     * @param modelo_destino the modelo_destino to set
     */
    public void setModelo_destino(DefaultListModel modelo_destino) {
        // The new model is not attached to jlstDestino: Aceptar reads the JList's model while
        // Eliminar destino edits this field.
        this.modelo_destino = modelo_destino;
    }

    /**
     * @return the modelo_origen
     */
    public DefaultListModel getModelo_origen() {
        // Used by Eliminar origen; null for the two subobjective constructors.
        return modelo_origen;
    }

    /**
     * @param modelo_origen the modelo_origen to set
     */
    public void setModelo_origen(DefaultListModel modelo_origen) {
        // The new model is not attached to jlstOrigen: Aceptar reads the JList's model while
        // Eliminar origen edits this field.
        this.modelo_origen = modelo_origen;
    }

}
