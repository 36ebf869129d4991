/*
 * A Swing window that either creates a new information requirement inside a DocumentoReq or edits
 * an existing one, with fields spread over three tabs: general data, priority and traceability.
 * The constructor used sets the mode: the four-argument one prepares an insertion under a given
 * tree node and index, and the other loads an existing ReqInformacion and its node into the fields
 * and lists. Destination and origin entries are held as strings in two DefaultListModel objects.
 * The Añadir buttons hand this form to a jfrmRastreabilidad window and disable the form meanwhile.
 * On Aceptar the form writes the fields into the requirement, rebuilds its trace links through
 * DocumentoReq, updates the main window's tree, calls actualizar, re-enables the main window and
 * disposes itself.
 */
package vista;

import java.util.ArrayList;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;

import modelo.DocumentoReq;
import modelo.ReqInformacion;

/**
 * The working state lives in package-visible fields set once by a constructor and read by the
 * Aceptar handler; nothing here disables the main window, but both ways of closing re-enable it.
 */
public class jfrmReqInformacion extends javax.swing.JFrame {
    
    //variables globales del formulario de requisito de información
    //auxinsertNode y auxinsertIndex son el nodo y el índice donde se colocará el requisito
    //jfaux es el formulario que le ha llamado
    //edicion determina si se va a editar un requisito existente o añadir uno nuevo
    //modelos para las Jlist de origen y destino
    DocumentoReq auxDocPpal;
    /**
     * Owner window: its tree receives or relabels the node, and setEnabled(true) is called on it
     * when this form closes.
     */
    jfrmPrincipal jfaux;
    /**
     * In create mode this is the parent that receives the new node; in edit mode it is the
     * requirement's own node, whose label Aceptar rewrites.
     */
    MutableTreeNode auxinsertNode;
    /**
     * Child position passed to insertNodeInto; the edit constructor never sets it, so it stays 0
     * there and is not read on that path.
     */
    int auxinsertIndex;
    /**
     * Chooses the Aceptar branch: false creates through auxDocPpal.newRInf, true overwrites auxRIN
     * in place.
     */
    boolean edicion;
    /**
     * Set only by the edit constructor; it stays null in create mode, where Aceptar never reads
     * it.
     */
    ReqInformacion auxRIN;
    /**
     * Each element is later read back with toString() and passed as a string both to the
     * requirement's mDestino list and to the DocumentoReq link calls.
     */
    private DefaultListModel modelo_destino;
    /**
     * Mirrors modelo_destino for origins; Aceptar reads it through the JList's model, so it only
     * counts while it is the model bound to jlstOrigen.
     */
    private DefaultListModel modelo_origen;
    
    /**
     * Create mode: no requirement exists yet, so the fields keep the defaults from initComponents
     * ("0" values and the first item of each combo).
     */
    public jfrmReqInformacion(jfrmPrincipal jf, DocumentoReq docPpal, MutableTreeNode insertNode, int insertIndex) {
        
        // Must run first: every widget field is null until initComponents builds it, and the lines
        // below call setModel on the lists.
        initComponents();
        //se guarda la información del lugar donde se creará el nuevo RIN, así como el documento
        auxinsertNode = insertNode;
        // Stored, not checked; the index is only used later by insertNodeInto.
        auxinsertIndex = insertIndex;
        jfaux = jf;
        auxDocPpal = docPpal;
        
        //se inicializan las jlist de origen/destino
        modelo_destino = new DefaultListModel();
        modelo_origen = new DefaultListModel();        
        // Binding these models is what lets add or remove calls on modelo_destino and
        // modelo_origen show up in the lists, since Aceptar reads the lists' own models.
        jlstDestino.setModel(modelo_destino);
        jlstOrigen.setModel(modelo_origen);
        
        //no se edita un RIN
        edicion = false;
        
    }
    
    /**
     * Edit mode: the form keeps a reference to the given ReqInformacion, so Aceptar changes that
     * same object. No insert index is needed because the node already exists.
     */
    jfrmReqInformacion(jfrmPrincipal jf, ReqInformacion RIN, MutableTreeNode nodo, DocumentoReq docPpal){
        initComponents();
        //se guarda el RIN que se va a editar y su nodo en el árbol
        edicion = true;
        jfaux = jf;
        auxRIN = RIN;
        auxDocPpal = docPpal;
        auxinsertNode = nodo;
        //se inicializan los campos con los valores que ya tiene RIN
        jtxtNombre.setText(auxRIN.getNombre());
        jtxaConcepto.setText(auxRIN.getConcepto());
        // setSelectedItem on a non-editable JComboBox only changes the selection when the value
        // equals one of the items. A stored value that is not in the list leaves the first item,
        // "PD", selected, and Aceptar would then save "PD".
        jcboxImportancia.setSelectedItem(auxRIN.getImportancia());
        jcboxUrgencia.setSelectedItem(auxRIN.getUrgencia());
        jcboxEstadoDesarrollo.setSelectedItem(auxRIN.getEstado_desarrollo());
        jcboxEstabilidad.setSelectedItem(auxRIN.getEstabilidad());
        // The int values become text such as "12", which Aceptar turns back into numbers with
        // Integer.parseInt.
        jtxtValorMaximo.setText(String.valueOf(auxRIN.getValor_maximo()));
        jtxtValorMedio.setText(String.valueOf(auxRIN.getValor_medio()));
        jcboxUnidadMaximo.setSelectedItem(auxRIN.getUnidad_maximo());
        jcboxUnidadMedio.setSelectedItem(auxRIN.getUnidad_medio());
        //se inicializan los modelos de las jlist
        modelo_destino = new DefaultListModel();
        modelo_origen = new DefaultListModel();        
        jlstDestino.setModel(modelo_destino);
        jlstOrigen.setModel(modelo_origen);
        //se van añadiendo los destinos y orígenes guardados en el RIN
        for (int i = 0; i < auxRIN.getmDestino().size(); i++) {
            modelo_destino.addElement(auxRIN.getmDestino().get(i));
        }
        // Same copy for origins, keeping the stored order.
        for (int i = 0; i < auxRIN.getmOrigen().size(); i++) {
            modelo_origen.addElement(auxRIN.getmOrigen().get(i));
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        // Every widget is created before any is configured, so the layout code further down can
        // refer to all of them.
        jTabReqInf = new javax.swing.JTabbedPane();
        jpanGeneral = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jtxtNombre = new javax.swing.JTextField();
        jSeparator1 = new javax.swing.JSeparator();
        jLabel2 = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        jtxaConcepto = new javax.swing.JTextArea();
        jLabel3 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        jLabel6 = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        jLabel8 = new javax.swing.JLabel();
        jtxtValorMaximo = new javax.swing.JTextField();
        jcboxUnidadMaximo = new javax.swing.JComboBox<>();
        jtxtValorMedio = new javax.swing.JTextField();
        jcboxUnidadMedio = new javax.swing.JComboBox<>();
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
        jLabel13 = new javax.swing.JLabel();
        jLabel14 = new javax.swing.JLabel();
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

        // The window's close box does nothing, and no window listener is added here, so Aceptar
        // and Cancelar are the only exits shown that re-enable the main window.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Requisito de Información");
        // The GroupLayout sizes below are fixed, so the frame keeps the size that pack computes.
        setResizable(false);

        jLabel1.setText("Nombre:");

        jLabel2.setText("Concepto:");

        jtxaConcepto.setColumns(20);
        jtxaConcepto.setRows(5);
        jScrollPane1.setViewportView(jtxaConcepto);

        jLabel3.setText("Tiempo máximo de vida");

        jLabel4.setText("Valor");

        jLabel5.setText("Unidad de tiempo:");

        jLabel6.setText("Tiempo medio de vida");

        jLabel7.setText("Valor");

        jLabel8.setText("Unidad de tiempo:");

        // Default "0" lets an untouched field parse to 0 on Aceptar; any non-numeric text makes
        // Integer.parseInt throw instead.
        jtxtValorMaximo.setText("0");
        // Enter in this field only reaches an empty handler, so it neither submits nor validates.
        jtxtValorMaximo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jtxtValorMaximoActionPerformed(evt);
            }
        });

        // The first item, "PD", is the initial selection; the chosen item is stored as text
        // through String.valueOf.
        jcboxUnidadMaximo.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "PD", "años", "meses", "dias", "horas", "minutos", "segundos" }));

        jtxtValorMedio.setText("0");

        jcboxUnidadMedio.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "PD", "años", "meses", "dias", "horas", "minutos", "segundos" }));

        // General tab: a name row, a separator, a concept area 72 pixels high, then two rows
        // pairing a value field with a unit combo.
        javax.swing.GroupLayout jpanGeneralLayout = new javax.swing.GroupLayout(jpanGeneral);
        jpanGeneral.setLayout(jpanGeneralLayout);
        jpanGeneralLayout.setHorizontalGroup(
            jpanGeneralLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jpanGeneralLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jpanGeneralLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane1)
                    .addComponent(jSeparator1)
                    .addGroup(jpanGeneralLayout.createSequentialGroup()
                        .addComponent(jLabel1)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jtxtNombre))
                    .addComponent(jLabel2)
                    .addComponent(jLabel3)
                    .addGroup(jpanGeneralLayout.createSequentialGroup()
                        .addGroup(jpanGeneralLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                            .addGroup(javax.swing.GroupLayout.Alignment.LEADING, jpanGeneralLayout.createSequentialGroup()
                                .addComponent(jLabel4)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jtxtValorMaximo))
                            .addGroup(javax.swing.GroupLayout.Alignment.LEADING, jpanGeneralLayout.createSequentialGroup()
                                .addComponent(jLabel7)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jtxtValorMedio))
                            .addComponent(jLabel6, javax.swing.GroupLayout.Alignment.LEADING))
                        .addGap(26, 26, 26)
                        .addGroup(jpanGeneralLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel5, javax.swing.GroupLayout.Alignment.TRAILING)
                            .addComponent(jLabel8, javax.swing.GroupLayout.Alignment.TRAILING))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jpanGeneralLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(jcboxUnidadMedio, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jcboxUnidadMaximo, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
                .addContainerGap())
        );
        // Vertical order matches the horizontal groups; BASELINE rows align each label with its
        // field and unit combo.
        jpanGeneralLayout.setVerticalGroup(
            jpanGeneralLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jpanGeneralLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jpanGeneralLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(jtxtNombre, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jSeparator1, javax.swing.GroupLayout.PREFERRED_SIZE, 10, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel2)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 72, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jLabel3)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jpanGeneralLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel4)
                    .addComponent(jtxtValorMaximo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel5)
                    .addComponent(jcboxUnidadMaximo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addComponent(jLabel6)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jpanGeneralLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel7)
                    .addComponent(jtxtValorMedio, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel8)
                    .addComponent(jcboxUnidadMedio, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(14, Short.MAX_VALUE))
        );

        // Tabs are added in this order, so "General" is the tab shown when the form opens.
        jTabReqInf.addTab("General", jpanGeneral);

        jLabel9.setText("Importancia");

        jLabel10.setText("Urgencia");

        jLabel11.setText("Estado desarrollo");

        jLabel12.setText("Estabilidad");

        // Each priority combo also starts at "PD"; the edit constructor can only select values
        // that appear in these lists.
        jcboxImportancia.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "PD", "esencial", "importante", "quedaría bien" }));

        jcboxUrgencia.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "PD", "inmediatamente", "pronto", "se puede demorar" }));

        jcboxEstadoDesarrollo.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "PD", "en construcción", "pendiente de verificación", "pendiente de validación", "validado" }));

        jcboxEstabilidad.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "PD", "alta", "media", "baja" }));
        // Selecting a stability value only reaches an empty handler; the value is read when
        // Aceptar runs.
        jcboxEstabilidad.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jcboxEstabilidadActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout jpanPrioridadLayout = new javax.swing.GroupLayout(jpanPrioridad);
        jpanPrioridad.setLayout(jpanPrioridadLayout);
        // All four combos share a preferred width of 291 and stretch up to Short.MAX_VALUE, which
        // sets the tab's width.
        jpanPrioridadLayout.setHorizontalGroup(
            jpanPrioridadLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jpanPrioridadLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jpanPrioridadLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(jcboxEstabilidad, javax.swing.GroupLayout.Alignment.LEADING, 0, 291, Short.MAX_VALUE)
                    .addComponent(jcboxImportancia, javax.swing.GroupLayout.Alignment.LEADING, 0, 291, Short.MAX_VALUE)
                    .addComponent(jLabel9, javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel10, javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel12, javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel11, javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jcboxUrgencia, javax.swing.GroupLayout.Alignment.LEADING, 0, 291, Short.MAX_VALUE)
                    .addComponent(jcboxEstadoDesarrollo, javax.swing.GroupLayout.Alignment.LEADING, 0, 291, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Fixed gaps of 21 to 25 pixels separate each label and combo pair, with a flexible gap of
        // at least 39 pixels at the bottom.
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
                .addContainerGap(39, Short.MAX_VALUE))
        );

        jTabReqInf.addTab("Prioridad", jpanPrioridad);

        jLabel13.setText("Destino:");

        jLabel14.setText("Origen:");

        // Destination list allows a single selection; the origin list below keeps the JList
        // default, which allows several.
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

        // No selection mode is set for the origin list.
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

        // The two lists share a column with a preferred width of 175, and the four buttons share
        // the column beside it at equal width.
        javax.swing.GroupLayout jpanRastreabilidadLayout = new javax.swing.GroupLayout(jpanRastreabilidad);
        jpanRastreabilidad.setLayout(jpanRastreabilidadLayout);
        jpanRastreabilidadLayout.setHorizontalGroup(
            jpanRastreabilidadLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jpanRastreabilidadLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jpanRastreabilidadLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel13)
                    .addComponent(jLabel14)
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
                .addContainerGap(13, Short.MAX_VALUE))
        );
        // The destination list is fixed at 85 pixels high and the origin list at 87, each with its
        // add and remove buttons stacked beside it.
        jpanRastreabilidadLayout.setVerticalGroup(
            jpanRastreabilidadLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jpanRastreabilidadLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel13)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jpanRastreabilidadLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jpanRastreabilidadLayout.createSequentialGroup()
                        .addComponent(jbtnAñadirDestino)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jbtnEliminarDestino))
                    .addComponent(jScrollPane2, javax.swing.GroupLayout.PREFERRED_SIZE, 85, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addComponent(jLabel14)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jpanRastreabilidadLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane3, javax.swing.GroupLayout.PREFERRED_SIZE, 87, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGroup(jpanRastreabilidadLayout.createSequentialGroup()
                        .addComponent(jbtnAñadirOrigen)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jbtnEliminarOrigen)))
                .addContainerGap(37, Short.MAX_VALUE))
        );

        // Third tab: its lists hold the entries that become trace links on Aceptar.
        jTabReqInf.addTab("Rastreabilidad", jpanRastreabilidad);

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

        // Root layout: the tab pane fills the width at a fixed height of 306, with the Aceptar and
        // Cancelar buttons offset 87 pixels from the left beneath it.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(jTabReqInf))
                    .addGroup(layout.createSequentialGroup()
                        .addGap(87, 87, 87)
                        .addComponent(jbtnAceptar)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jbtnCancelar)
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jTabReqInf, javax.swing.GroupLayout.PREFERRED_SIZE, 306, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jbtnAceptar)
                    .addComponent(jbtnCancelar))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // pack sizes the frame from these layouts; because resizing is off, this size stays.
        pack();
    }

    /**
     * Intentionally empty handler wired to Enter in the maximum-value field.
     */
    private void jtxtValorMaximoActionPerformed(java.awt.event.ActionEvent evt) {
    }

    /**
     * Nothing is checked beforehand: a non-numeric value field makes Integer.parseInt throw, the
     * handler stops there, and the form stays open because dispose is never reached.
     */
    private void jbtnAceptarActionPerformed(java.awt.event.ActionEvent evt) {
        //Acciones que se toman en caso de que sea un nuevo requisito
        if(!edicion){
            //Se genera un nuevo RIN
            ReqInformacion newRInf = auxDocPpal.newRInf(jtxtNombre.getText(), 
                    jtxaConcepto.getText(), Integer.parseInt(jtxtValorMaximo.getText()), 
                    Integer.parseInt(jtxtValorMedio.getText()), 
                    String.valueOf(jcboxImportancia.getSelectedItem()), 
                    String.valueOf(jcboxUrgencia.getSelectedItem()), 
                    String.valueOf(jcboxEstadoDesarrollo.getSelectedItem()), 
                    String.valueOf(jcboxEstabilidad.getSelectedItem()),
                    String.valueOf(jcboxUnidadMaximo.getSelectedItem()),
                    String.valueOf(jcboxUnidadMedio.getSelectedItem()));
            //Se generan los enlaces del RIN como destino
            for (int i = 0; i < getJlstDestino().getModel().getSize(); i++) {
                // Each destination is recorded twice: as text in the requirement's own list, and
                // as a link registered in the document.
                newRInf.getmDestino().add(getJlstDestino().getModel().getElementAt(i).toString());
                auxDocPpal.enlace_rastrea_destino(newRInf, getJlstDestino().getModel().getElementAt(i).toString());
            }
            //Se generan los enlaces del RIN como origen
            for (int i = 0; i < getJlstOrigen().getModel().getSize(); i++) {
                newRInf.getmOrigen().add(getJlstOrigen().getModel().getElementAt(i).toString());
                // The argument order is the reverse of the destination call: the origin text comes
                // first and the requirement second.
                auxDocPpal.enlace_rastrea_origen(getJlstOrigen().getModel().getElementAt(i).toString(), newRInf);
            }
            //Se genera el nodo del árbol del RIN y finalmente se inserta el nodo en el árbol
            MutableTreeNode node=new DefaultMutableTreeNode("[RIN]-"+newRInf.getNumero_id()+" "+ newRInf.getNombre());
            DefaultTreeModel model = (DefaultTreeModel) jfaux.getJtreDocumento().getModel();
            // The renderer is replaced on every insert, before the model changes.
            jfaux.getJtreDocumento().setCellRenderer(new RendererArbol());
            // insertNodeInto adds the node and notifies the tree model's listeners, so the main
            // tree shows it without a reload.
            model.insertNodeInto(node, auxinsertNode, auxinsertIndex);
            // The dialog is modal, so actualizar, re-enabling the main window and dispose run only
            // after the user closes the message.
            mostrarmensaje("Insertado el Requisito "+ newRInf.getNombre() +" correctamente.");
        }
        //Acciones que se tomarán en caso de que se esté editando un requisito
        //Se guardan toda la información nueva y se sobre escribe el estado anterior del requisito
        else{
            // The scalar fields are overwritten in place on the same object that the tree node and
            // document already refer to. The values are read first, so a field that is not a
            // number stops the edit before anything changes.
            int valorMaximo = Integer.parseInt(jtxtValorMaximo.getText());
            int valorMedio = Integer.parseInt(jtxtValorMedio.getText());
            auxRIN.setConcepto(jtxaConcepto.getText());
            auxRIN.setImportancia(String.valueOf(jcboxImportancia.getSelectedItem()));
            auxRIN.setUrgencia(String.valueOf(jcboxUrgencia.getSelectedItem()));
            auxRIN.setEstado_desarrollo(String.valueOf(jcboxEstadoDesarrollo.getSelectedItem()));
            auxRIN.setEstabilidad(String.valueOf(jcboxEstabilidad.getSelectedItem()));
            auxRIN.setValor_maximo(valorMaximo);
            auxRIN.setValor_medio(valorMedio);
            auxRIN.setUnidad_maximo(String.valueOf(jcboxUnidadMaximo.getSelectedItem()));
            auxRIN.setUnidad_medio(String.valueOf(jcboxUnidadMedio.getSelectedItem()));
            //Primero se eliminan los datos anteriores de origen y destino de los componentes enlazados
            for (int i = 0; i < auxRIN.getmDestino().size(); i++) {
                // The old lists are walked before they are replaced, and before setNombre, so each
                // toString() passed here is computed with the name the requirement had when the
                // form opened.
                auxDocPpal.limpiar_origenes(auxRIN.toString(), auxRIN.getmDestino().get(i));
            }
            for (int i = 0; i < auxRIN.getmOrigen().size(); i++) {
                // Same argument order as enlace_rastrea_origen: the origin text first, then the
                // requirement's text.
                auxDocPpal.limpiar_destinos(auxRIN.getmOrigen().get(i), auxRIN.toString());
            }
            // The new name is set only after the old links are cleared and before the new ones are
            // made, so the link calls below see the new name.
            auxRIN.setNombre(jtxtNombre.getText());
            //Segundo, se eliminan los datos al requisito
            auxRIN.setmDestino(new ArrayList<String>());
            auxRIN.setmOrigen(new ArrayList<String>());
            //Tercero se enlazan los nuevos componentes, tato origen, como destino
            //Se generan los enlaces del RIN como destino
            for (int i = 0; i < getJlstDestino().getModel().getSize(); i++) {
                // Re-adds each destination from the list model and registers it again, in the same
                // way as the create branch.
                auxRIN.getmDestino().add(getJlstDestino().getModel().getElementAt(i).toString());
                auxDocPpal.enlace_rastrea_destino(auxRIN, getJlstDestino().getModel().getElementAt(i).toString());
            }
            //Se generan los enlaces del RIN como origen
            for (int i = 0; i < getJlstOrigen().getModel().getSize(); i++) {
                auxRIN.getmOrigen().add(getJlstOrigen().getModel().getElementAt(i).toString());
                // Origins are re-linked with the origin text first, as in the create branch.
                auxDocPpal.enlace_rastrea_origen(getJlstOrigen().getModel().getElementAt(i).toString(), auxRIN);
            }
            //Se sobreescribe la info en el nodo
            auxinsertNode.setUserObject("[RIN]-"+auxRIN.getNumero_id()+" "+ auxRIN.getNombre());
        }
        //Se actualiza el documento y se cierra el formulario
        auxDocPpal.actualizar();
        // Reached on both branches after auxDocPpal.actualizar() once no exception has been
        // thrown; the main window is re-enabled before this form is disposed.
        jfaux.setEnabled(true);
        dispose();
    }

    //Método que muestra un mensaje de información con el parámetro pasado como string
    private void mostrarmensaje(String mensaje){
        // Modal information dialog centred on this form; it blocks the calling handler until the
        // user dismisses it.
        JOptionPane.showMessageDialog(this, mensaje, "Información", JOptionPane.INFORMATION_MESSAGE);
    }
    /**
     * Discards all edits: in edit mode every write to auxRIN happens in Aceptar, and list changes
     * lived only in this form's models.
     */
    private void jbtnCancelarActionPerformed(java.awt.event.ActionEvent evt) {
        jfaux.setEnabled(true);
        dispose();
    }

    /**
     * Intentionally empty handler wired to the stability combo.
     */
    private void jcboxEstabilidadActionPerformed(java.awt.event.ActionEvent evt) {
    }

    /**
     * Opens the selection window with this form and the mode string "destino", then disables this
     * form; nothing here enables it again.
     */
    private void jbtnAñadirDestinoActionPerformed(java.awt.event.ActionEvent evt) {
        //se abre el formulario de rastreabilidad para elegir un destino
        jfrmRastreabilidad jfRastreabilidad = new jfrmRastreabilidad(auxDocPpal, this, "destino");
        jfRastreabilidad.setLocationRelativeTo(null);
        jfRastreabilidad.setVisible(true);
        setEnabled(false);
        
    }

    /**
     * removeElement drops the first entry equal to the selected text, which is the selected entry
     * unless an earlier one has the same text; with nothing selected the click is ignored.
     */
    private void jbtnEliminarDestinoActionPerformed(java.awt.event.ActionEvent evt) {
        //Acción que elimina el destino seleccionado en el formulario
        if(!jlstDestino.isSelectionEmpty())
            getModelo_destino().removeElement(getJlstDestino().getSelectedValue().toString());
    }

    /**
     * Same flow as the destination button with the mode string "origen".
     */
    private void jbtnAñadirOrigenActionPerformed(java.awt.event.ActionEvent evt) {
        //se abre el formulario de rastreabilidad para elegir un origen
        jfrmRastreabilidad jfRastreabilidad = new jfrmRastreabilidad(auxDocPpal, this, "origen");
        jfRastreabilidad.setLocationRelativeTo(null);
        jfRastreabilidad.setVisible(true);
        setEnabled(false);
    }

    /**
     * The origin list allows several selections, but getSelectedValue returns only the
     * lowest-index one, so one entry is removed per click.
     */
    private void jbtnEliminarOrigenActionPerformed(java.awt.event.ActionEvent evt) {
        // Acción que elimina el origen seleccionado en el formulario
        if(!jlstOrigen.isSelectionEmpty())
            getModelo_origen().removeElement(getJlstOrigen().getSelectedValue().toString());
    }

    /**
     * Widget fields assigned only in initComponents.
     */
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel14;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPane3;
    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JTabbedPane jTabReqInf;
    private javax.swing.JButton jbtnAceptar;
    private javax.swing.JButton jbtnAñadirDestino;
    private javax.swing.JButton jbtnAñadirOrigen;
    private javax.swing.JButton jbtnCancelar;
    private javax.swing.JButton jbtnEliminarDestino;
    private javax.swing.JButton jbtnEliminarOrigen;
    /**
     * Declared as raw JComboBox, so getSelectedItem returns an Object; callers convert it with
     * String.valueOf.
     */
    private javax.swing.JComboBox jcboxEstabilidad;
    private javax.swing.JComboBox jcboxEstadoDesarrollo;
    private javax.swing.JComboBox jcboxImportancia;
    private javax.swing.JComboBox jcboxUnidadMaximo;
    private javax.swing.JComboBox jcboxUnidadMedio;
    private javax.swing.JComboBox jcboxUrgencia;
    /**
     * Raw JList, so getElementAt returns an Object that Aceptar turns into text with toString.
     */
    private javax.swing.JList jlstDestino;
    private javax.swing.JList jlstOrigen;
    private javax.swing.JPanel jpanGeneral;
    private javax.swing.JPanel jpanPrioridad;
    private javax.swing.JPanel jpanRastreabilidad;
    private javax.swing.JTextArea jtxaConcepto;
    private javax.swing.JTextField jtxtNombre;
    private javax.swing.JTextField jtxtValorMaximo;
    private javax.swing.JTextField jtxtValorMedio;

    /**
     * Returns the model bound to jlstDestino; entries added through it appear in the list and are
     * read by Aceptar.
     */
    public DefaultListModel getModelo_destino() {
        return modelo_destino;
    }

    /**
     * Replaces the field only; jlstDestino keeps showing the model it was bound to, while the
     * remove handler then works on the new field.
     */
    public void setModelo_destino(DefaultListModel modelo_destino) {
        this.modelo_destino = modelo_destino;
    }

    /**
     * Returns the model bound to jlstOrigen.
     */
    public DefaultListModel getModelo_origen() {
        return modelo_origen;
    }

    /**
     * Like setModelo_destino: the field changes, the list's bound model does not.
     */
    public void setModelo_origen(DefaultListModel modelo_origen) {
        this.modelo_origen = modelo_origen;
    }

    /**
     * Aceptar and the remove handler read the list through this getter.
     */
    public JList getJlstDestino() {
        return jlstDestino;
    }

    /**
     * Replaces the field only; the component already placed in the layout stays on screen.
     */
    public void setJlstDestino(JList jlstDestino) {
        this.jlstDestino = jlstDestino;
    }

    /**
     * Aceptar reads the origin entries through this getter's model.
     */
    public JList getJlstOrigen() {
        return jlstOrigen;
    }

    /**
     * Replaces the field only; the origin list already placed in the layout stays on screen.
     */
    public void setJlstOrigen(JList jlstOrigen) {
        this.jlstOrigen = jlstOrigen;
    }
}
