/*
 * Main window of a Swing editor that keeps a tree of labelled nodes in step with an in-memory
 * DocumentoReq and shows that document rendered as HTML. Toolbar buttons first check the label
 * prefix of the selected node. They then open a form that receives this frame, the shared
 * DocumentoReq and the parent node with an insert index; the popup's Editar item instead passes
 * the existing model object and its node. The popup's Eliminar item removes the node from the tree
 * and its object from the DocumentoReq lists. When DocumentoReq notifies this Observer, update()
 * walks the tree depth-first into a DOM, and resultado.xml is passed through an XSL sheet into the
 * text pane after each node. Guardar writes the pane's current HTML to a chosen .html file.
 */
package vista;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Enumeration;
import java.util.Observable;
import java.util.Observer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.LayoutStyle;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import modelo.DocumentoReq;
import modelo.Objetivo;
import modelo.Rastreable;

import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Owns the DocumentoReq created with it and the DOM fields that the tree walk rebuilds. It
 * implements Observer because imprimirNodos is reached only through update(), so the HTML view
 * changes only after main (or other code) registers this frame with addObserver on getDocPpal().
 * Every node in jtreDocumento must carry a String user object whose text starts with a bracketed
 * prefix such as "[SEC]". The handlers cast getUserObject() to String and choose their branch by
 * startsWith on that prefix, so a node holding any other object type would fail with a
 * ClassCastException.
 */
public class jfrmPrincipal extends javax.swing.JFrame implements Observer{
 
    /**
     * Documento que almacena en memoria organizaciones, reuniones, caso de uso, objetivos y requisitos
     */
    private DocumentoReq docPpal = new DocumentoReq();
    
    /**
     * Indica si hay que volver a crear el documento XML desde el principio
     */
    boolean nueva_version = true;
    /**
     * DOM built from scratch by imprimirNodos whenever nueva_version is true. It is then handed,
     * unchanged, to every toXML call for the rest of that walk.
     */
    Document document = null;
    /**
     * "Documento" element appended under the DOM's own root element. The same element is passed as
     * the parent argument to every toXML call during one walk.
     */
    Element raiz = null;
    /**
     * StreamResult aimed at resultado.xml, the same relative path that transformar and
     * transformar2 read as their XML source. A fresh one is made each time the DOM is rebuilt.
     */
    Result result = null;
     
    /** Creates new form jfrmPrincipal */
    public jfrmPrincipal() {
        // Components must exist before the icon and the text pane are touched below, so this call
        // has to come first.
        initComponents();
        // Icon is loaded from the classpath, not from the working directory, unlike the XSL sheets
        // used by transformar.
        setIconImage(new ImageIcon(getClass().getResource(
				"/vista/arbolico/inicio.png")).getImage());                
        // The look and feel is switched after initComponents has already built the widgets with
        // the default one. updateComponentTreeUI then re-applies the UI delegates to this frame's
        // whole component tree.
        try {
            //Utilizamos el modo de aspecto del sistema operativo donde se esté ejecutando la aplicación
            javax.swing.UIManager.setLookAndFeel(javax.swing.UIManager.getSystemLookAndFeelClassName());
            // Only this frame's tree is refreshed here; forms created later are built after the
            // switch and pick up the system look directly.
            javax.swing.SwingUtilities.updateComponentTreeUI(this);
        } catch (Exception e) {
            // On any failure the default look stays in place and construction continues; the
            // message goes to standard output, not to jlblMensaje.
            System.out.println("Error de Look and Feel");
        }
        
            //Establecemos el html del jTextPane y ponemos el texto predeterminado
            jtxpDocumento.setContentType("text/html");
            // Placeholder shown until the first update() replaces the pane's content with a
            // transformation result. Because the content type is HTML, the markup in this string
            // is rendered rather than shown as text.
            jtxpDocumento.setText("<center><b><span style=\"font-size: large;\">Herramienta de Gestión de Requisitos</span></b></center>");             
    }    
    
    /**
     * Depth-first, pre-order walk that exports each node below root into the DOM and re-renders
     * after each one. The first call of a walk, when nueva_version is true, also builds a new DOM
     * and writes the document header. For example, with root having children A and B, and A having
     * child A1, the exports run in the order A, A1, B. Each of the three steps is followed by a
     * transformation of resultado.xml into the text pane. The root node itself is never matched
     * against a prefix; only its descendants are.
     */
    private void imprimirNodos(DefaultMutableTreeNode root)
    {
          //Creamos el objeto documento con el constructor para DOM
        
        if(nueva_version){
            // A new factory and builder are made on every rebuild; nothing from the previous DOM
            // is reused.
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            try{ 
                DocumentBuilder builder = factory.newDocumentBuilder();
                DOMImplementation implementation = builder.getDOMImplementation();
                // Creates a document whose own root element is named "xml", with no namespace and
                // no doctype.
                document = implementation.createDocument(null,"xml",null); 
                // raiz is created here but only becomes part of the tree when it is appended on
                // the lines below.
                raiz = document.createElement("Documento");
                document.setXmlVersion("1.0");
                document.getDocumentElement().appendChild(raiz);     
                // The file is given as a relative path, so it lands in the process's working
                // directory.
                result = new StreamResult(new File("resultado.xml"));
            }
            catch(Exception e){ 
                // If any of the DOM setup fails, the error is only printed. document, raiz and
                // result then keep whatever values they had before, null on the first run, and
                // execution carries on to the export below.
                System.err.println("Error: " + e);
            }    
            // Cleared before anything is exported so that the recursive calls made further down
            // skip this block. Without it, every level of the walk would rebuild the DOM and lose
            // the nodes appended so far.
            nueva_version = false;
            // Writes the DocumentoReq-level content into raiz before any tree node is exported.
            // This is what puts the document header ahead of every node's output.
            docPpal.DocumentotoXML(result, document, raiz);

                // This first render always uses XMLDocReq.xsl through transformar(), whatever
                // isJerarquia returns. The per-node renders below choose between the two sheets
                // instead. Exceptions are logged, and the walk continues.
                try {
                    transformar();
                } catch (Exception ex) {
                    Logger.getLogger(jfrmPrincipal.class.getName()).log(Level.SEVERE, null, ex);
                }
        }
    // The enumeration is declared outside the if so that the for loop below can reuse the
    // variable; it is local to each recursive call.
    Enumeration e;
    // For a leaf node, no loop runs, no transformation is triggered, and the recursion ends there.
    if (root.getChildCount() > 0) 
    {
        for( e = root.children(); e.hasMoreElements(); ) 
        {
   
                // Children are taken in model order, so the order of siblings in the tree is the
                // order of their output in the DOM.
                TreeNode node=(TreeNode) e.nextElement();
                // Label text of the node, as given by toString(). This is the same string that the
                // handlers compare with startsWith.
                String identificador = node.toString();
                
                // Id extraction matches codigo_to_id: the text between the first "-" and the first
                // space. If there is no "-", indexOf returns -1 and the id starts at index 0. If
                // the label has no space, or its first space comes before the "-", substring
                // throws. That exception escapes imprimirNodos and update().
                int inicio = identificador.indexOf("-");
                int fin = identificador.indexOf(" ");
                String id = identificador.substring(inicio+1, fin);
                
                // Exactly one exporter runs per prefix. Labels starting "[PAS]", "[EXC]" or any
                // prefix not listed here add nothing to the DOM. The walk still recurses into
                // their children, so nodes nested under them are exported. Each exporter is given
                // the object found by the matching Buscar call for the parsed id.
                if(identificador.startsWith("[CDU]")){
                   docPpal.CasodeUsotoXML(docPpal.BuscarCU(id), result, document, raiz);
                }
                else if(identificador.startsWith("[REU]")){
                    docPpal.ReuniontoXML(docPpal.BuscarREU(id), result, document, raiz);
                }
                else if(identificador.startsWith("[ORG]")){
                    docPpal.OrganizaciontoXML(docPpal.BuscarORG(id), result, document, raiz);
                }
                else if(identificador.startsWith("[PAR]")){
                    docPpal.ParticipantetoXML(docPpal.BuscarPAR(id), result, document, raiz);
                }
                else if(identificador.startsWith("[OBJ]")){
                    docPpal.ObjetivotoXML(docPpal.BuscarOBJ(id), result, document, raiz);
                }
                else if(identificador.startsWith("[RFU]")){
                    docPpal.RFuncionaltoXML(docPpal.BuscarRFU(id), result, document, raiz);
                }
                else if(identificador.startsWith("[RNF]")){
                    docPpal.RNoFuncionaltoXML(docPpal.BuscarRNF(id), result, document, raiz);
                }
                else if(identificador.startsWith("[RIN]")){
                    docPpal.RInformaciontoXML(docPpal.BuscarRIN(id), result, document, raiz);
                }
                else if(identificador.startsWith("[RRE]")){
                    docPpal.RRestricciontoXML(docPpal.BuscarRRE(id), result, document, raiz);
                }
                else if(identificador.startsWith("[IMG]")){
                    docPpal.ImagentoXML(docPpal.BuscarIMG(id), result, document, raiz);
                }
                else if(identificador.startsWith("[SEC]")){
                    docPpal.SecciontoXML(docPpal.BuscarSEC(id), result, document, raiz);
                }
                else if(identificador.startsWith("[PRF]")){
                    docPpal.ParrafotoXML(docPpal.BuscarPRF(id), result, document, raiz);
                }
                else if(identificador.startsWith("[ACT]")){
                    docPpal.ActortoXML(docPpal.BuscarACT(id), result, document, raiz);
                }
                else if(identificador.startsWith("[MAT]")){
                    docPpal.MatriztoXML(docPpal.BuscarMAT(id), result, document, raiz);
                }
                
                // A render happens after every child, whether or not its prefix matched above. A
                // walk over n descendants therefore runs the XSL transformation n + 1 times,
                // counting the initial one. isJerarquia is read again before each render: true
                // selects XMLDocReq.xsl and false selects XMLDocReq2.xsl.
                try {
                   if(docPpal.isJerarquia()) transformar(); 
                   else{ 
                       transformar2();
                   }
                } catch (Exception ex) {
                    Logger.getLogger(jfrmPrincipal.class.getName()).log(Level.SEVERE, null, ex);
                }
                // Recursing only after the node's own export and render gives the pre-order
                // sequence: parent first, then all of its subtree, then the next sibling. Every
                // node is cast to DefaultMutableTreeNode here, so the tree must be built from that
                // class.
                imprimirNodos((DefaultMutableTreeNode)node);
            }
        }
    }
    
    
 //Método para convertir un Documento XML
 public String transformar() throws Exception{
     
        //Origen (XML fuente) y hoja de estilos
        String xmlOrigen="resultado.xml";
        // Both paths are relative to the working directory, not the classpath. The sheet is
        // therefore found only when the program runs from the project folder that contains
        // src/modelo.
        String xslOrigen="src/modelo/XMLDocReq.xsl";
        // Reads resultado.xml from disk. What gets transformed is whatever that file holds at this
        // moment, not the in-memory document field.
        Source xmlSource=new StreamSource(new File(xmlOrigen));
        Source xsltSource=new StreamSource(new File(xslOrigen));
        //A donde queremos que vaya el flujo
        StringWriter cadenaSalida = new StringWriter();
        Result bufferResultado = new StreamResult(cadenaSalida);
        //Aplicamos la transformación
        TransformerFactory factoriaTrans = TransformerFactory.newInstance();
        // A new factory and a new compiled Transformer are made on every call; nothing is cached
        // between renders.
        Transformer transformador=factoriaTrans.newTransformer(xsltSource);
        // Output goes into an in-memory StringWriter. The pane and the return value then get the
        // same text.
        transformador.transform(xmlSource, bufferResultado);
        // Replaces the pane's whole content. Because the pane is set to text/html, the transformed
        // output is rendered as HTML.
        jtxpDocumento.setText(cadenaSalida.toString());
        return cadenaSalida.toString();
    }  
 
  //Método para convertir un Documento XML
 public String transformar2() throws Exception{
     
        //Origen (XML fuente) y hoja de estilos
        String xmlOrigen="resultado.xml";
        // Differs from transformar only in using XMLDocReq2.xsl. imprimirNodos picks this one
        // after each node when docPpal.isJerarquia() is false.
        String xslOrigen="src/modelo/XMLDocReq2.xsl";
        // Same relative source file as transformar. Both methods depend on resultado.xml already
        // being present in the working directory.
        Source xmlSource=new StreamSource(new File(xmlOrigen));
        Source xsltSource=new StreamSource(new File(xslOrigen));
        //A donde queremos que vaya el flujo
        StringWriter cadenaSalida = new StringWriter();
        Result bufferResultado = new StreamResult(cadenaSalida);
        //Aplicamos la transformación
        TransformerFactory factoriaTrans = TransformerFactory.newInstance();
        Transformer transformador=factoriaTrans.newTransformer(xsltSource);
        transformador.transform(xmlSource, bufferResultado);
        // The pane and the returned string hold identical text, so the HTML written by Guardar is
        // the output of the last sheet applied here or in transformar.
        jtxpDocumento.setText(cadenaSalida.toString());
        return cadenaSalida.toString();
    } 
    
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {

        // All widgets are created before any of them is configured, because later steps connect
        // one widget to another, such as the popup to the tree and the tree to its scroll pane.
        jPopupMenu1 = new javax.swing.JPopupMenu();
        jMenuItemEditar = new javax.swing.JMenuItem();
        jMenuItemEliminar = new javax.swing.JMenuItem();
        jScrollPane1 = new javax.swing.JScrollPane();
        jtreDocumento = new javax.swing.JTree();
        jlblMensaje = new javax.swing.JLabel();
        jToolBar1 = new javax.swing.JToolBar();
        jbtnNuevaSeccion = new javax.swing.JButton();
        jbtnParrafo = new javax.swing.JButton();
        jbtnNuevaImagen = new javax.swing.JButton();
        jbtnMatriz = new javax.swing.JButton();
        jSeparator3 = new javax.swing.JToolBar.Separator();
        jbtnAñadirParticipante = new javax.swing.JButton();
        jbtnNuevaOrg = new javax.swing.JButton();
        jbtnNuevaReunion = new javax.swing.JButton();
        jSeparator1 = new javax.swing.JToolBar.Separator();
        jbtnNuevoObjetivo = new javax.swing.JButton();
        jbtnNuevoActor = new javax.swing.JButton();
        jbtnNuevoCU = new javax.swing.JButton();
        jbtnAñadirPaso = new javax.swing.JButton();
        jbtnAñadirExcepcion = new javax.swing.JButton();
        jSeparator2 = new javax.swing.JToolBar.Separator();
        jbtnrReqFuncional = new javax.swing.JButton();
        jbtnReq_NoFuncional = new javax.swing.JButton();
        jbtnReq_Informacion = new javax.swing.JButton();
        jbtnReq_Restriccion = new javax.swing.JButton();
        jSeparator4 = new javax.swing.JSeparator();
        jScrollPane2 = new javax.swing.JScrollPane();
        jtxpDocumento = new javax.swing.JTextPane();
        jmnuBarraPpal = new javax.swing.JMenuBar();
        jmnuProyecto = new javax.swing.JMenu();
        jmniPreferencias = new javax.swing.JMenuItem();
        jmniGuardar = new javax.swing.JMenuItem();
        jmnAyuda = new javax.swing.JMenu();
        jmniAcercaDe = new javax.swing.JMenuItem();
        jmnuSalir = new javax.swing.JMenu();
        jmniSalir = new javax.swing.JMenuItem();

        // Only the "will become visible" callback is forwarded, and its target method has an empty
        // body. The popup therefore opens with the same two items in every case.
        jPopupMenu1.addPopupMenuListener(new javax.swing.event.PopupMenuListener() {
            public void popupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent evt) {
                jPopupMenu1PopupMenuWillBecomeVisible(evt);
            }
            public void popupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent evt) {
            }
            public void popupMenuCanceled(javax.swing.event.PopupMenuEvent evt) {
            }
        });

        // Editar works on the tree's current selection. The popup itself does not select the node
        // under the mouse, so the action applies to whatever was selected before the popup opened.
        jMenuItemEditar.setText("Editar");
        jMenuItemEditar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemEditarActionPerformed(evt);
            }
        });
        jPopupMenu1.add(jMenuItemEditar);

        jMenuItemEliminar.setText("Eliminar");
        jMenuItemEliminar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemEliminarActionPerformed(evt);
            }
        });
        jPopupMenu1.add(jMenuItemEliminar);

        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("HGRequisitos - Universidad de Huelva");

        // The root label starts with "[DOC]". Most add handlers accept that prefix as a parent,
        // and Editar and Eliminar both refuse to act on it.
        javax.swing.tree.DefaultMutableTreeNode treeNode1 = new javax.swing.tree.DefaultMutableTreeNode("[DOC] Documento ER");
        jtreDocumento.setModel(new javax.swing.tree.DefaultTreeModel(treeNode1));
        // The popup is bound to the tree component as a whole, so it appears over any node and
        // also over empty space in the tree.
        jtreDocumento.setComponentPopupMenu(jPopupMenu1);
        jScrollPane1.setViewportView(jtreDocumento);

        jToolBar1.setRollover(true);

        // Each toolbar button uses an icon loaded from /vista/iconos on the classpath and only a
        // tooltip, with no text. Its action listener forwards to a handler method of this class
        // with the matching name.
        jbtnNuevaSeccion.setIcon(new javax.swing.ImageIcon(getClass().getResource("/vista/iconos/nueva_seccion.png"))); // NOI18N
        jbtnNuevaSeccion.setToolTipText("Nueva Sección");
        jbtnNuevaSeccion.setFocusable(false);
        jbtnNuevaSeccion.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jbtnNuevaSeccion.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jbtnNuevaSeccion.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbtnNuevaSeccionActionPerformed(evt);
            }
        });
        jToolBar1.add(jbtnNuevaSeccion);

        jbtnParrafo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/vista/iconos/nuevo_parrafo.png"))); // NOI18N
        jbtnParrafo.setToolTipText("Nuevo Párrafo");
        jbtnParrafo.setFocusable(false);
        jbtnParrafo.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jbtnParrafo.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jbtnParrafo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbtnParrafoActionPerformed(evt);
            }
        });
        jToolBar1.add(jbtnParrafo);

        jbtnNuevaImagen.setIcon(new javax.swing.ImageIcon(getClass().getResource("/vista/iconos/nueva_imagen.png"))); // NOI18N
        jbtnNuevaImagen.setToolTipText("Nueva Imagen");
        jbtnNuevaImagen.setFocusable(false);
        jbtnNuevaImagen.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jbtnNuevaImagen.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jbtnNuevaImagen.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbtnNuevaImagenActionPerformed(evt);
            }
        });
        jToolBar1.add(jbtnNuevaImagen);

        jbtnMatriz.setIcon(new javax.swing.ImageIcon(getClass().getResource("/vista/iconos/matriz.png"))); // NOI18N
        jbtnMatriz.setToolTipText("Matriz de Rastreabilidad");
        jbtnMatriz.setFocusable(false);
        jbtnMatriz.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jbtnMatriz.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jbtnMatriz.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbtnMatrizActionPerformed(evt);
            }
        });
        jToolBar1.add(jbtnMatriz);
        jToolBar1.add(jSeparator3);

        // Unlike most buttons on this toolbar, this one, the case-of-use button and the step and
        // exception buttons keep the default focusability and text placement.
        jbtnAñadirParticipante.setIcon(new javax.swing.ImageIcon(getClass().getResource("/vista/iconos/nuevo_participante.png"))); // NOI18N
        jbtnAñadirParticipante.setToolTipText("Nuevo Participante");
        jbtnAñadirParticipante.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbtnAñadirParticipanteActionPerformed(evt);
            }
        });
        jToolBar1.add(jbtnAñadirParticipante);

        jbtnNuevaOrg.setIcon(new javax.swing.ImageIcon(getClass().getResource("/vista/iconos/nueva_organizacion.png"))); // NOI18N
        jbtnNuevaOrg.setToolTipText("Nueva Organización");
        jbtnNuevaOrg.setFocusable(false);
        jbtnNuevaOrg.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jbtnNuevaOrg.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jbtnNuevaOrg.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbtnNuevaOrgActionPerformed(evt);
            }
        });
        jToolBar1.add(jbtnNuevaOrg);

        jbtnNuevaReunion.setIcon(new javax.swing.ImageIcon(getClass().getResource("/vista/iconos/nueva_reunion.png"))); // NOI18N
        jbtnNuevaReunion.setToolTipText("Nueva Reunión");
        jbtnNuevaReunion.setFocusable(false);
        jbtnNuevaReunion.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jbtnNuevaReunion.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jbtnNuevaReunion.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbtnNuevaReunionActionPerformed(evt);
            }
        });
        jToolBar1.add(jbtnNuevaReunion);
        jToolBar1.add(jSeparator1);

        jbtnNuevoObjetivo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/vista/iconos/nuevo_objetivo.png"))); // NOI18N
        jbtnNuevoObjetivo.setToolTipText("Nuevo Objetivo");
        jbtnNuevoObjetivo.setFocusable(false);
        jbtnNuevoObjetivo.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jbtnNuevoObjetivo.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jbtnNuevoObjetivo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbtnNuevoObjetivoActionPerformed(evt);
            }
        });
        jToolBar1.add(jbtnNuevoObjetivo);

        jbtnNuevoActor.setIcon(new javax.swing.ImageIcon(getClass().getResource("/vista/iconos/nuevo_actor.png"))); // NOI18N
        jbtnNuevoActor.setToolTipText("Nuevo Actor");
        jbtnNuevoActor.setFocusable(false);
        jbtnNuevoActor.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jbtnNuevoActor.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jbtnNuevoActor.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbtnNuevoActorActionPerformed(evt);
            }
        });
        jToolBar1.add(jbtnNuevoActor);

        jbtnNuevoCU.setIcon(new javax.swing.ImageIcon(getClass().getResource("/vista/iconos/nueva_cu.png"))); // NOI18N
        jbtnNuevoCU.setToolTipText("Nuevo Caso de Uso");
        jbtnNuevoCU.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbtnNuevoCUActionPerformed(evt);
            }
        });
        jToolBar1.add(jbtnNuevoCU);

        jbtnAñadirPaso.setIcon(new javax.swing.ImageIcon(getClass().getResource("/vista/iconos/nuevo_paso.png"))); // NOI18N
        jbtnAñadirPaso.setToolTipText("Nuevo Paso");
        jbtnAñadirPaso.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbtnAñadirPasoActionPerformed(evt);
            }
        });
        jToolBar1.add(jbtnAñadirPaso);

        jbtnAñadirExcepcion.setIcon(new javax.swing.ImageIcon(getClass().getResource("/vista/iconos/nueva_excepcion.png"))); // NOI18N
        jbtnAñadirExcepcion.setToolTipText("Nueva Excepcion");
        jbtnAñadirExcepcion.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbtnAñadirExcepcionActionPerformed(evt);
            }
        });
        jToolBar1.add(jbtnAñadirExcepcion);
        jToolBar1.add(jSeparator2);

        jbtnrReqFuncional.setIcon(new javax.swing.ImageIcon(getClass().getResource("/vista/iconos/req_funcional.png"))); // NOI18N
        jbtnrReqFuncional.setToolTipText("Nuevo Requisito Funcional");
        jbtnrReqFuncional.setFocusable(false);
        jbtnrReqFuncional.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jbtnrReqFuncional.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jbtnrReqFuncional.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbtnrReqFuncionalActionPerformed(evt);
            }
        });
        jToolBar1.add(jbtnrReqFuncional);

        jbtnReq_NoFuncional.setIcon(new javax.swing.ImageIcon(getClass().getResource("/vista/iconos/req_nofuncional.png"))); // NOI18N
        jbtnReq_NoFuncional.setToolTipText("Nuevo Requisito No Funcional");
        jbtnReq_NoFuncional.setFocusable(false);
        jbtnReq_NoFuncional.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jbtnReq_NoFuncional.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jbtnReq_NoFuncional.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbtnReq_NoFuncionalActionPerformed(evt);
            }
        });
        jToolBar1.add(jbtnReq_NoFuncional);

        jbtnReq_Informacion.setIcon(new javax.swing.ImageIcon(getClass().getResource("/vista/iconos/req_informacion.png"))); // NOI18N
        jbtnReq_Informacion.setToolTipText("Nuevo Requisito de Información");
        jbtnReq_Informacion.setFocusable(false);
        jbtnReq_Informacion.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jbtnReq_Informacion.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jbtnReq_Informacion.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbtnReq_InformacionActionPerformed(evt);
            }
        });
        jToolBar1.add(jbtnReq_Informacion);

        jbtnReq_Restriccion.setIcon(new javax.swing.ImageIcon(getClass().getResource("/vista/iconos/req_restriccion.png"))); // NOI18N
        jbtnReq_Restriccion.setToolTipText("Nuevo Requisito de Restricción");
        jbtnReq_Restriccion.setFocusable(false);
        jbtnReq_Restriccion.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jbtnReq_Restriccion.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jbtnReq_Restriccion.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbtnReq_RestriccionActionPerformed(evt);
            }
        });
        jToolBar1.add(jbtnReq_Restriccion);

        // The pane only displays output from the transformations. Its getText() is what Guardar
        // writes to disk.
        jtxpDocumento.setEditable(false);
        jScrollPane2.setViewportView(jtxpDocumento);

        // The menu bar has three menus: Proyecto with Preferencias and Guardar, Ayuda with Acerca
        // de, and Salir with a single Salir item.
        jmnuProyecto.setText("Proyecto");

        jmniPreferencias.setText("Preferencias");
        jmniPreferencias.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jmniPreferenciasActionPerformed(evt);
            }
        });
        jmnuProyecto.add(jmniPreferencias);

        jmniGuardar.setText("Guardar");
        jmniGuardar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jmniGuardarActionPerformed(evt);
            }
        });
        jmnuProyecto.add(jmniGuardar);

        jmnuBarraPpal.add(jmnuProyecto);

        jmnAyuda.setText("Ayuda");

        jmniAcercaDe.setText("Acerca de");
        jmniAcercaDe.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jmniAcercaDeActionPerformed(evt);
            }
        });
        jmnAyuda.add(jmniAcercaDe);

        jmnuBarraPpal.add(jmnAyuda);

        jmnuSalir.setText("Salir");

        jmniSalir.setText("Salir");
        jmniSalir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jmniSalirActionPerformed(evt);
            }
        });
        jmnuSalir.add(jmniSalir);

        jmnuBarraPpal.add(jmnuSalir);

        setJMenuBar(jmnuBarraPpal);

        // Horizontally, the toolbar spans the full width. Below it, the message label and
        // separator are stretched across. Beneath them, the tree's scroll pane is fixed at 270
        // pixels wide, and the text pane's scroll pane takes all remaining width as the window
        // grows.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jToolBar1, GroupLayout.DEFAULT_SIZE, 833, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jlblMensaje, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 813, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 270, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 537, Short.MAX_VALUE))
                    .addComponent(jSeparator4, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 813, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Vertically, the toolbar, the 23-pixel message label, a 13-pixel gap and the separator
        // are stacked. Both scroll panes share the rest of the height and stretch together.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addComponent(jToolBar1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jlblMensaje, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                .addGap(13, 13, 13)
                .addComponent(jSeparator4, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 332, Short.MAX_VALUE)
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 332, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Sizes the frame to the layout's preferred sizes. The constructor later centres it
        // relative to that size when main calls setLocationRelativeTo(null).
        pack();
    }

    /**
     * Ends the JVM at once with status 0. There is no prompt, and the last HTML is not saved.
     */
    private void jmniSalirActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jmniSalirActionPerformed
        System.exit(0);
    }//GEN-LAST:event_jmniSalirActionPerformed

    /**
     * The add handlers share a single pattern. They read the tree selection and check the selected
     * label's prefix, then set insertIndex to the parent's child count. For example, a parent with
     * 3 children gives index 3, so the form's new node goes after the last child; a parent with
     * none gives 0. They then open the form centred on screen and disable this frame. Errors for a
     * missing or wrong selection go to jlblMensaje, and no form opens. This handler accepts only
     * an "[ORG]" node as the parent.
     */
    private void jbtnAñadirParticipanteActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jbtnAñadirParticipanteActionPerformed
        TreePath tp = this.getJtreDocumento().getSelectionPath();

            if (tp != null) {
                DefaultMutableTreeNode nodo_aux = (DefaultMutableTreeNode) tp.getLastPathComponent();
                String nombre_aux = (String) nodo_aux.getUserObject();

                if(!nombre_aux.startsWith("[ORG]")){
                    jlblMensaje.setText("Error: No se ha seleccionado una organización [ORG]");
                }else{
                    MutableTreeNode insertNode = (MutableTreeNode) tp.getLastPathComponent();
                    int insertIndex = 0;
                    if (insertNode.getChildCount() != 0){
                        insertIndex = insertNode.getChildCount();
                    }

                    // The form receives the parent's model object, looked up from the label's id
                    // through codigo_to_id. It also receives the tree node, the insert index and
                    // the shared DocumentoReq.
                    jfrmParticipante jfParticipante = new jfrmParticipante(this, docPpal.BuscarORG(codigo_to_id(nombre_aux)), insertNode, insertIndex,getDocPpal());
                    jfParticipante.setIconImage(new ImageIcon(getClass().getResource(
                            "/vista/arbolico/nuevo_participante.png")).getImage());
                    jfParticipante.setLocationRelativeTo(null);
                    jfParticipante.setVisible(true);
                    // This frame stays disabled after the form opens. Tree selection and toolbar
                    // actions are blocked while the form, which receives this frame as its first
                    // argument, is shown.
                    setEnabled(false);
                }
            } else {
                jlblMensaje.setText("Error: Ningun nodo seleccionado");
            }
    }//GEN-LAST:event_jbtnAñadirParticipanteActionPerformed

    /**
     * The parent may be the "[DOC]" root or any "[SEC]" node. Unlike the participant, step and
     * exception handlers, no model object of the parent is passed, only the DocumentoReq.
     */
    private void jbtnNuevoCUActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jbtnNuevoCUActionPerformed
    TreePath tp = this.getJtreDocumento().getSelectionPath();
            if (tp != null) {
                DefaultMutableTreeNode nodo_aux = (DefaultMutableTreeNode) tp.getLastPathComponent();
                String nombre_aux = (String) nodo_aux.getUserObject();

                if(nombre_aux.startsWith("[DOC]") || nombre_aux.startsWith("[SEC]") ){

                    MutableTreeNode insertNode = (MutableTreeNode) tp.getLastPathComponent();
                    int insertIndex = 0;
                    if (insertNode.getChildCount() != 0){
                        insertIndex = insertNode.getChildCount();
                    }

                    jfrmCasodeUso jfCasodeUso = new jfrmCasodeUso(this,getDocPpal() , insertNode, insertIndex);
                    jfCasodeUso.setIconImage(new ImageIcon(getClass().getResource(
                            "/vista/arbolico/nueva_cu.png")).getImage());
                    jfCasodeUso.setLocationRelativeTo(null);
                    jfCasodeUso.setVisible(true);
                    setEnabled(false);
                }else{
                    jlblMensaje.setText("Error: No se ha seleccionado una sección [SEC] o un documento [DOC]");
                }
            } else {
                jlblMensaje.setText("Error: Ningun nodo seleccionado");
            }      
    }//GEN-LAST:event_jbtnNuevoCUActionPerformed

    /**
     * Accepts only a "[CDU]" node as the parent. The CDU object is found through BuscarCU with the
     * id parsed from the selected label.
     */
    private void jbtnAñadirPasoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jbtnAñadirPasoActionPerformed
          TreePath tp = this.getJtreDocumento().getSelectionPath();

            if (tp != null) {
                DefaultMutableTreeNode nodo_aux = (DefaultMutableTreeNode) tp.getLastPathComponent();
                String nombre_aux = (String) nodo_aux.getUserObject();

                if(!nombre_aux.startsWith("[CDU]")){
                    jlblMensaje.setText("Error: No se ha seleccionado un caso de uso [CDU]");
                }else{
                    MutableTreeNode insertNode = (MutableTreeNode) tp.getLastPathComponent();
                    int insertIndex = 0;
                    if (insertNode.getChildCount() != 0){
                        insertIndex = insertNode.getChildCount();
                    }

                    jfrmPaso jfPaso = new jfrmPaso(this,docPpal.BuscarCU(codigo_to_id(nombre_aux)), insertNode, insertIndex,getDocPpal());
                    jfPaso.setIconImage(new ImageIcon(getClass().getResource(
                            "/vista/arbolico/nuevo_paso.png")).getImage());
                    jfPaso.setLocationRelativeTo(null);
                    jfPaso.setVisible(true);
                    setEnabled(false);
                }
            } else {
                jlblMensaje.setText("Error: Ningun nodo seleccionado");
            }   
    }//GEN-LAST:event_jbtnAñadirPasoActionPerformed

    /**
     * Accepts only a "[PAS]" node. Its object comes from BuscarPAS, which searches by id alone, so
     * the step is found without consulting the CDU above it.
     */
    private void jbtnAñadirExcepcionActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jbtnAñadirExcepcionActionPerformed
           TreePath tp = this.getJtreDocumento().getSelectionPath();

            if (tp != null) {
                DefaultMutableTreeNode nodo_aux = (DefaultMutableTreeNode) tp.getLastPathComponent();
                String nombre_aux = (String) nodo_aux.getUserObject();

                if(!nombre_aux.startsWith("[PAS]")){
                    jlblMensaje.setText("Error: No se ha seleccionado un paso [PAS]");
                }else{
                    MutableTreeNode insertNode = (MutableTreeNode) tp.getLastPathComponent();
                    int insertIndex = 0;
                    if (insertNode.getChildCount() != 0){
                        insertIndex = insertNode.getChildCount();
                    }
                                        
                    jfrmExcepcion jfExcepcion = new jfrmExcepcion(this,docPpal.BuscarPAS(codigo_to_id(nombre_aux)), insertNode, insertIndex,getDocPpal());
                    jfExcepcion.setIconImage(new ImageIcon(getClass().getResource(
                            "/vista/arbolico/nueva_excepcion.png")).getImage());
                    jfExcepcion.setLocationRelativeTo(null);
                    jfExcepcion.setVisible(true);
                    setEnabled(false);
                }
            } else {
                jlblMensaje.setText("Error: Ningun nodo seleccionado");
            }    
    }//GEN-LAST:event_jbtnAñadirExcepcionActionPerformed

    /**
     * Same "[DOC]"/"[SEC]" parent check as the other document-level items. The form receives the
     * DocumentoReq and the insert position only.
     */
    private void jbtnNuevaOrgActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jbtnNuevaOrgActionPerformed
         TreePath tp = this.getJtreDocumento().getSelectionPath();
            if (tp != null) {
                DefaultMutableTreeNode nodo_aux = (DefaultMutableTreeNode) tp.getLastPathComponent();
                String nombre_aux = (String) nodo_aux.getUserObject();

                if(nombre_aux.startsWith("[DOC]") || nombre_aux.startsWith("[SEC]") ){
                    MutableTreeNode insertNode = (MutableTreeNode) tp.getLastPathComponent();
                    int insertIndex = 0;
                    if (insertNode.getChildCount() != 0){
                        insertIndex = insertNode.getChildCount();
                    }
                
                    jfrmOrganizacion jfOrganizacion = new jfrmOrganizacion(this, getDocPpal(), insertNode, insertIndex);
                    jfOrganizacion.setIconImage(new ImageIcon(getClass().getResource(
                            "/vista/arbolico/nueva_organizacion.png")).getImage());
                    jfOrganizacion.setLocationRelativeTo(null);
                    jfOrganizacion.setVisible(true);
                    setEnabled(false);
                }else{
                     jlblMensaje.setText("Error: No se ha seleccionado una sección [SEC] o un documento [DOC]");
                }
            } else {
                jlblMensaje.setText("Error: Ningun nodo seleccionado");
            }   
    }//GEN-LAST:event_jbtnNuevaOrgActionPerformed

    /**
     * Parent check, insert-index rule and form arguments follow the same pattern as the other
     * document-level add handlers, with the restriction form in place of theirs.
     */
    private void jbtnReq_RestriccionActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jbtnReq_RestriccionActionPerformed
         TreePath tp = this.getJtreDocumento().getSelectionPath();
            if (tp != null) {
                DefaultMutableTreeNode nodo_aux = (DefaultMutableTreeNode) tp.getLastPathComponent();
                String nombre_aux = (String) nodo_aux.getUserObject();

                if(nombre_aux.startsWith("[DOC]") || nombre_aux.startsWith("[SEC]") ){
                    MutableTreeNode insertNode = (MutableTreeNode) tp.getLastPathComponent();
                    int insertIndex = 0;
                    if (insertNode.getChildCount() != 0){
                        insertIndex = insertNode.getChildCount();
                    }
                    
                    jfrmReqRestriccion jfRestriccion = new jfrmReqRestriccion(this, getDocPpal(), insertNode, insertIndex);
                    jfRestriccion.setIconImage(new ImageIcon(getClass().getResource(
                            "/vista/arbolico/req_restriccion.png")).getImage());
                    jfRestriccion.setLocationRelativeTo(null);
                    jfRestriccion.setVisible(true);
                    setEnabled(false);
                }else{
                     jlblMensaje.setText("Error: No se ha seleccionado una sección [SEC] o un documento [DOC]");
                }
            } else {
                jlblMensaje.setText("Error: Ningun nodo seleccionado");
            }   
    }//GEN-LAST:event_jbtnReq_RestriccionActionPerformed

    /**
     * Paragraphs are inserted under the root or a section node only. Any other selection leaves
     * the tree untouched and shows the section/document error text.
     */
    private void jbtnParrafoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jbtnParrafoActionPerformed
        TreePath tp = this.getJtreDocumento().getSelectionPath();
            if (tp != null) {
                DefaultMutableTreeNode nodo_aux = (DefaultMutableTreeNode) tp.getLastPathComponent();
                String nombre_aux = (String) nodo_aux.getUserObject();

                if(nombre_aux.startsWith("[DOC]") || nombre_aux.startsWith("[SEC]") ){
                    MutableTreeNode insertNode = (MutableTreeNode) tp.getLastPathComponent();
                    int insertIndex = 0;
                    if (insertNode.getChildCount() != 0){
                        insertIndex = insertNode.getChildCount();
                    }
                    
                    jfrmParrafo jfParrafo = new jfrmParrafo(this, getDocPpal(), insertNode, insertIndex);
                    jfParrafo.setIconImage(new ImageIcon(getClass().getResource(
                            "/vista/arbolico/nuevo_parrafo.png")).getImage());
                    jfParrafo.setLocationRelativeTo(null);
                    jfParrafo.setVisible(true);
                    setEnabled(false);
                }else{
                     jlblMensaje.setText("Error: No se ha seleccionado una sección [SEC] o un documento [DOC]");
                }
            } else {
                jlblMensaje.setText("Error: Ningun nodo seleccionado");
            }   
    }//GEN-LAST:event_jbtnParrafoActionPerformed

    /**
     * Same shape as the other requirement handlers. They differ only in the form class they open
     * and its icon.
     */
    private void jbtnrReqFuncionalActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jbtnrReqFuncionalActionPerformed
         TreePath tp = this.getJtreDocumento().getSelectionPath();
            if (tp != null) {
                DefaultMutableTreeNode nodo_aux = (DefaultMutableTreeNode) tp.getLastPathComponent();
                String nombre_aux = (String) nodo_aux.getUserObject();

                if(nombre_aux.startsWith("[DOC]") || nombre_aux.startsWith("[SEC]") ){
                    MutableTreeNode insertNode = (MutableTreeNode) tp.getLastPathComponent();
                    int insertIndex = 0;
                    if (insertNode.getChildCount() != 0){
                        insertIndex = insertNode.getChildCount();
                    }
                
                    jfrmReqFuncional jfFuncional = new jfrmReqFuncional(this, getDocPpal(), insertNode, insertIndex);
                    jfFuncional.setIconImage(new ImageIcon(getClass().getResource(
                            "/vista/arbolico/req_funcional.png")).getImage());
                    jfFuncional.setLocationRelativeTo(null);
                    jfFuncional.setVisible(true);
                    setEnabled(false);
                }else{
                     jlblMensaje.setText("Error: No se ha seleccionado una sección [SEC] o un documento [DOC]");
                }
            } else {
                jlblMensaje.setText("Error: Ningun nodo seleccionado");
            }   
    }//GEN-LAST:event_jbtnrReqFuncionalActionPerformed

    /**
     * Accepts a "[DOC]" or "[SEC]" parent, like the other requirement buttons.
     */
    private void jbtnReq_InformacionActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jbtnReq_InformacionActionPerformed
        TreePath tp = this.getJtreDocumento().getSelectionPath();
            if (tp != null) {
                DefaultMutableTreeNode nodo_aux = (DefaultMutableTreeNode) tp.getLastPathComponent();
                String nombre_aux = (String) nodo_aux.getUserObject();

                if(nombre_aux.startsWith("[DOC]") || nombre_aux.startsWith("[SEC]") ){
                    MutableTreeNode insertNode = (MutableTreeNode) tp.getLastPathComponent();
                    int insertIndex = 0;
                    if (insertNode.getChildCount() != 0){
                        insertIndex = insertNode.getChildCount();
                    }
                
                    jfrmReqInformacion jfInformacion = new jfrmReqInformacion(this, getDocPpal(), insertNode, insertIndex);
                    jfInformacion.setIconImage(new ImageIcon(getClass().getResource(
                            "/vista/arbolico/req_informacion.png")).getImage());
                    jfInformacion.setLocationRelativeTo(null);
                    jfInformacion.setVisible(true);
                    setEnabled(false);
                }else{
                     jlblMensaje.setText("Error: No se ha seleccionado una sección [SEC] o un documento [DOC]");
                }
            } else {
                jlblMensaje.setText("Error: Ningun nodo seleccionado");
            }  
    }//GEN-LAST:event_jbtnReq_InformacionActionPerformed

    /**
     * Accepts a "[DOC]" or "[SEC]" parent. The form gets the shared DocumentoReq so it can add the
     * new requirement to it.
     */
    private void jbtnReq_NoFuncionalActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jbtnReq_NoFuncionalActionPerformed
        TreePath tp = this.getJtreDocumento().getSelectionPath();
            if (tp != null) {
                DefaultMutableTreeNode nodo_aux = (DefaultMutableTreeNode) tp.getLastPathComponent();
                String nombre_aux = (String) nodo_aux.getUserObject();

                if(nombre_aux.startsWith("[DOC]") || nombre_aux.startsWith("[SEC]") ){
                    MutableTreeNode insertNode = (MutableTreeNode) tp.getLastPathComponent();
                    int insertIndex = 0;
                    if (insertNode.getChildCount() != 0){
                        insertIndex = insertNode.getChildCount();
                    }
                
                    jfrmReqNoFuncional jfNoFuncional = new jfrmReqNoFuncional(this, getDocPpal(), insertNode, insertIndex);
                    jfNoFuncional.setIconImage(new ImageIcon(getClass().getResource(
                            "/vista/arbolico/req_nofuncional.png")).getImage());
                    jfNoFuncional.setLocationRelativeTo(null);
                    jfNoFuncional.setVisible(true);
                    setEnabled(false);
                }else{
                     jlblMensaje.setText("Error: No se ha seleccionado una sección [SEC] o un documento [DOC]");
                }
            } else {
                jlblMensaje.setText("Error: Ningun nodo seleccionado");
            }   
    }//GEN-LAST:event_jbtnReq_NoFuncionalActionPerformed

    /**
     * Accepts the root or a section. The new meeting node is placed after that parent's existing
     * children.
     */
    private void jbtnNuevaReunionActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jbtnNuevaReunionActionPerformed
        TreePath tp = this.getJtreDocumento().getSelectionPath();
            if (tp != null) {
                DefaultMutableTreeNode nodo_aux = (DefaultMutableTreeNode) tp.getLastPathComponent();
                String nombre_aux = (String) nodo_aux.getUserObject();

                if(nombre_aux.startsWith("[DOC]") || nombre_aux.startsWith("[SEC]") ){
                    MutableTreeNode insertNode = (MutableTreeNode) tp.getLastPathComponent();
                    int insertIndex = 0;
                    if (insertNode.getChildCount() != 0){
                        insertIndex = insertNode.getChildCount();
                    }
                
                    jfrmReunion jfReunion = new jfrmReunion(this, getDocPpal(), insertNode, insertIndex);
                    jfReunion.setIconImage(new ImageIcon(getClass().getResource(
                            "/vista/arbolico/nueva_reunion.png")).getImage());
                    jfReunion.setLocationRelativeTo(null);
                    jfReunion.setVisible(true);
                    setEnabled(false);
                }else{
                     jlblMensaje.setText("Error: No se ha seleccionado una sección [SEC] o un documento [DOC]");
                }
            } else {
                jlblMensaje.setText("Error: Ningun nodo seleccionado");
            }   
    }//GEN-LAST:event_jbtnNuevaReunionActionPerformed

    /**
     * Accepts "[DOC]", "[SEC]" or "[OBJ]". Under the root or a section, a top-level objective form
     * opens. Under an "[OBJ]" node, the selected objective is looked up with
     * getDocPpal().BuscarOBJ. If the lookup returns null, the selection is taken to be a
     * sub-objective already, and the add is refused. Nesting therefore stops at two levels: an
     * objective and its sub-objectives.
     */
    private void jbtnNuevoObjetivoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jbtnNuevoObjetivoActionPerformed
         TreePath tp = this.getJtreDocumento().getSelectionPath();
            if (tp != null) {
                DefaultMutableTreeNode nodo_aux = (DefaultMutableTreeNode) tp.getLastPathComponent();
                String nombre_aux = (String) nodo_aux.getUserObject();

                if(nombre_aux.startsWith("[DOC]") || nombre_aux.startsWith("[SEC]") || nombre_aux.startsWith("[OBJ]")){
                    MutableTreeNode insertNode = (MutableTreeNode) tp.getLastPathComponent();
                    int insertIndex = 0;
                    if (insertNode.getChildCount() != 0){
                        insertIndex = insertNode.getChildCount();
                    }
                    
                    // Reached only when the prefix is "[OBJ]", since the outer test allowed just
                    // three prefixes.
                    if(!nombre_aux.startsWith("[DOC]") && !nombre_aux.startsWith("[SEC]")){
                        Objetivo aux = getDocPpal().BuscarOBJ(codigo_to_id(nombre_aux));
                        if(aux!=null)
                        {
                            // The constructor with the parent Objetivo first creates a
                            // sub-objective of aux. The one on the else branch instead creates a
                            // document-level objective.
                            jfrmObjetivo jfObjetivo = new jfrmObjetivo(this,aux, insertNode, insertIndex,getDocPpal()); 
                            jfObjetivo.setIconImage(new ImageIcon(getClass().getResource(
                                "/vista/arbolico/nuevo_objetivo.png")).getImage());
                            jfObjetivo.setLocationRelativeTo(null);
                            jfObjetivo.setVisible(true);
                            setEnabled(false);
                        } else jlblMensaje.setText("Error: No se puede añadir un Subobjetivo dentro de otro.");
                    }else{
                        jfrmObjetivo jfObjetivo = new jfrmObjetivo(this, getDocPpal(), insertNode, insertIndex);  
                        jfObjetivo.setIconImage(new ImageIcon(getClass().getResource(
                            "/vista/arbolico/nuevo_objetivo.png")).getImage());
                        jfObjetivo.setLocationRelativeTo(null);
                        jfObjetivo.setVisible(true);
                        setEnabled(false);
                    }
                }else{
                    jlblMensaje.setText("Error: No se ha seleccionado una sección [SEC] o un documento [DOC]");
                }
            } else {
                jlblMensaje.setText("Error: Ningun nodo seleccionado");
            }  
    }//GEN-LAST:event_jbtnNuevoObjetivoActionPerformed

    /**
     * Unlike the other forms, the about window is opened without a reference to this frame, and
     * this frame stays enabled while it is shown.
     */
    private void jmniAcercaDeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jmniAcercaDeActionPerformed
        jfrmAcercaDe jfAcercaDe = new jfrmAcercaDe();
        //Establecemos la ventana en el centro de la pantalla
        jfAcercaDe.setLocationRelativeTo(null);
        jfAcercaDe.setVisible(true);
    }//GEN-LAST:event_jmniAcercaDeActionPerformed

    /**
     * "[SEC]" is accepted as a parent, so sections can be nested inside sections to any depth.
     */
    private void jbtnNuevaSeccionActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jbtnNuevaSeccionActionPerformed
            TreePath tp = this.getJtreDocumento().getSelectionPath();
            if (tp != null) {
                DefaultMutableTreeNode nodo_aux = (DefaultMutableTreeNode) tp.getLastPathComponent();
                String nombre_aux = (String) nodo_aux.getUserObject();

                if(nombre_aux.startsWith("[DOC]") || nombre_aux.startsWith("[SEC]") ){
                    MutableTreeNode insertNode = (MutableTreeNode) tp.getLastPathComponent();
                    int insertIndex = 0;
                    if (insertNode.getChildCount() != 0){
                        insertIndex = insertNode.getChildCount();
                    }
                
                    jfrmSeccion jfSeccion = new jfrmSeccion(this, getDocPpal(), insertNode, insertIndex);
                    jfSeccion.setIconImage(new ImageIcon(getClass().getResource(
                            "/vista/arbolico/nueva_seccion.png")).getImage());
                    jfSeccion.setLocationRelativeTo(null);
                    jfSeccion.setVisible(true);
                    setEnabled(false);
                }else{
                     jlblMensaje.setText("Error: No se ha seleccionado una sección [SEC] o un documento [DOC]");
                }
            } else {
                jlblMensaje.setText("Error: Ningun nodo seleccionado");
            }       
    }//GEN-LAST:event_jbtnNuevaSeccionActionPerformed

    /**
     * Actors may only hang from the root or a section; other selections show the section/document
     * error.
     */
    private void jbtnNuevoActorActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jbtnNuevoActorActionPerformed
           TreePath tp = this.getJtreDocumento().getSelectionPath();
            if (tp != null) {
                DefaultMutableTreeNode nodo_aux = (DefaultMutableTreeNode) tp.getLastPathComponent();
                String nombre_aux = (String) nodo_aux.getUserObject();

                if(nombre_aux.startsWith("[DOC]") || nombre_aux.startsWith("[SEC]") ){
                    MutableTreeNode insertNode = (MutableTreeNode) tp.getLastPathComponent();
                    int insertIndex = 0;
                    if (insertNode.getChildCount() != 0){
                        insertIndex = insertNode.getChildCount();
                    }
                
                    jfrmActor jfActor = new jfrmActor(this, getDocPpal(), insertNode, insertIndex);
                    jfActor.setIconImage(new ImageIcon(getClass().getResource(
                            "/vista/arbolico/nuevo_actor.png")).getImage());
                    jfActor.setLocationRelativeTo(null);
                    jfActor.setVisible(true);
                    setEnabled(false);
                }else{
                     jlblMensaje.setText("Error: No se ha seleccionado una sección [SEC] o un documento [DOC]");
                }
            } else {
                jlblMensaje.setText("Error: Ningun nodo seleccionado");
            }    
    }//GEN-LAST:event_jbtnNuevoActorActionPerformed

    /**
     * Images follow the same parent rule and insert-at-end index as the other document-level
     * items.
     */
    private void jbtnNuevaImagenActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jbtnNuevaImagenActionPerformed
           TreePath tp = this.getJtreDocumento().getSelectionPath();
            if (tp != null) {
                DefaultMutableTreeNode nodo_aux = (DefaultMutableTreeNode) tp.getLastPathComponent();
                String nombre_aux = (String) nodo_aux.getUserObject();

                if(nombre_aux.startsWith("[DOC]") || nombre_aux.startsWith("[SEC]") ){
                    MutableTreeNode insertNode = (MutableTreeNode) tp.getLastPathComponent();
                    int insertIndex = 0;
                    if (insertNode.getChildCount() != 0){
                        insertIndex = insertNode.getChildCount();
                    }
                
                    jfrmImagen jfImagen = new jfrmImagen(this, getDocPpal(), insertNode, insertIndex);
                    jfImagen.setIconImage(new ImageIcon(getClass().getResource(
                            "/vista/arbolico/nueva_imagen.png")).getImage());
                    jfImagen.setLocationRelativeTo(null);
                    jfImagen.setVisible(true);
                    setEnabled(false);
                }else{
                     jlblMensaje.setText("Error: No se ha seleccionado una sección [SEC] o un documento [DOC]");
                }
            } else {
                jlblMensaje.setText("Error: Ningun nodo seleccionado");
            }   
    }//GEN-LAST:event_jbtnNuevaImagenActionPerformed

    private void jPopupMenu1PopupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent evt) {//GEN-FIRST:event_jPopupMenu1PopupMenuWillBecomeVisible
    }//GEN-LAST:event_jPopupMenu1PopupMenuWillBecomeVisible

    /**
     * Opens the edit form for the selected node. Each branch looks up the model object by the id
     * parsed from the label, then uses the form constructor that takes that object, the node
     * itself and the DocumentoReq, instead of a parent and an index. The parent's label is read
     * because sub-objectives have to be looked up through their parent.
     */
    private void jMenuItemEditarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItemEditarActionPerformed
        TreePath tp = this.getJtreDocumento().getSelectionPath();
        // getParentPath returns null for the root's path, so tp_padre is null only when the root
        // is selected.
        TreePath tp_padre = (tp != null) ? tp.getParentPath() : null;
            if (tp != null) {
                DefaultMutableTreeNode nodo_editar = (DefaultMutableTreeNode) tp.getLastPathComponent();
                //El nodo raíz no tiene padre
                DefaultMutableTreeNode nodo_padre = (tp_padre != null) ? (DefaultMutableTreeNode) tp_padre.getLastPathComponent() : null;
                String nombre_aux = (String) nodo_editar.getUserObject();
                // An empty string stands in for "no parent", so the "[OBJ]" parent test below is
                // false for a top-level selection without a null check.
                String nombre_padre = (nodo_padre != null) ? (String) nodo_padre.getUserObject() : "";

                // The "[DOC]" root is refused before any lookup. Every other prefix falls through
                // the chain below.
                if(nombre_aux.startsWith("[DOC]")){
                  jlblMensaje.setText("Error: No se puede editar el Documento de Requisitos.");
                }else{
             
                    // The branches are tested in the order listed. A label matching none of them
                    // opens no form, but still gets the success message at the end.
                    if(nombre_aux.startsWith("[CDU]")){
                        jfrmCasodeUso jfCasodeUso = new jfrmCasodeUso(this,docPpal.BuscarCU(codigo_to_id(nombre_aux)) , nodo_editar, docPpal);
                        jfCasodeUso.setIconImage(new ImageIcon(getClass().getResource("/vista/arbolico/nueva_cu.png")).getImage());
                        jfCasodeUso.setLocationRelativeTo(null);
                        jfCasodeUso.setVisible(true);
                        setEnabled(false);
                    }
                    
                    else
                    
                    if(nombre_aux.startsWith("[ACT]")){
                        jfrmActor jfActor = new jfrmActor(this,docPpal.BuscarACT(codigo_to_id(nombre_aux)) , nodo_editar, docPpal);
                        jfActor.setIconImage(new ImageIcon(getClass().getResource("/vista/arbolico/nuevo_actor.png")).getImage());
                        jfActor.setLocationRelativeTo(null);
                        jfActor.setVisible(true);
                        setEnabled(false);
                    }
                    else
                    
                    if(nombre_aux.startsWith("[IMG]")){
                        jfrmImagen jfImg = new jfrmImagen(this,docPpal.BuscarIMG(codigo_to_id(nombre_aux)), nodo_editar, docPpal);
                        jfImg.setIconImage(new ImageIcon(getClass().getResource("/vista/arbolico/nueva_imagen.png")).getImage());
                        jfImg.setLocationRelativeTo(null);
                        jfImg.setVisible(true);
                        setEnabled(false);
                    }
                    else
                   if(nombre_aux.startsWith("[OBJ]")){
                    // A sub-objective is not found by docPpal.BuscarOBJ. It is taken from the
                    // parent Objetivo's own BuscarOBJ, and that parent is passed to the form as
                    // well. A top-level "[OBJ]" node is looked up directly in docPpal instead.
                    jfrmObjetivo jfObj;
                        //Editamos el objetivo en cuestion
                        if(nombre_padre.startsWith("[OBJ]")){
                            // The parent objective is looked up twice, once to find the child and
                            // once as the constructor argument. Both lookups use the same parsed
                            // parent id.
                            jfObj = new jfrmObjetivo(this,docPpal.BuscarOBJ(codigo_to_id(nombre_padre)).BuscarOBJ(codigo_to_id(nombre_aux)),nodo_editar,docPpal.BuscarOBJ(codigo_to_id(nombre_padre)),getDocPpal()); 
                        }
                        else
                            jfObj= new jfrmObjetivo(this,docPpal.BuscarOBJ(codigo_to_id(nombre_aux)), nodo_editar, docPpal);  
                    
                        jfObj.setIconImage(new ImageIcon(getClass().getResource("/vista/arbolico/nuevo_objetivo.png")).getImage());
                        jfObj.setLocationRelativeTo(null);
                        jfObj.setVisible(true);
                        setEnabled(false);
                    }
                    else
                    if(nombre_aux.startsWith("[ORG]")){
                        jfrmOrganizacion jfOrg = new jfrmOrganizacion(this,docPpal.BuscarORG(codigo_to_id(nombre_aux)), nodo_editar, docPpal);
                        jfOrg.setIconImage(new ImageIcon(getClass().getResource("/vista/arbolico/nueva_organizacion.png")).getImage());
                        jfOrg.setLocationRelativeTo(null);
                        jfOrg.setVisible(true);
                        setEnabled(false);
                    }
                    else
                    if(nombre_aux.startsWith("[PRF]")){
                        jfrmParrafo jfPrf = new jfrmParrafo(this,docPpal.BuscarPRF(codigo_to_id(nombre_aux)),nodo_editar, docPpal);
                        jfPrf.setIconImage(new ImageIcon(getClass().getResource("/vista/arbolico/nuevo_parrafo.png")).getImage());
                        jfPrf.setLocationRelativeTo(null);
                        jfPrf.setVisible(true);
                        setEnabled(false);
                    }
                    else
                   if(nombre_aux.startsWith("[SEC]")){
                        jfrmSeccion jfSec = new jfrmSeccion(this,docPpal.BuscarSEC(codigo_to_id(nombre_aux)), nodo_editar, docPpal);
                        jfSec.setIconImage(new ImageIcon(getClass().getResource("/vista/arbolico/nueva_seccion.png")).getImage());
                        jfSec.setLocationRelativeTo(null);
                        jfSec.setVisible(true);
                        setEnabled(false);
                    }
                         else
                   if(nombre_aux.startsWith("[REU]")){
                        jfrmReunion jfReu = new jfrmReunion(this,docPpal.BuscarREU(codigo_to_id(nombre_aux)), nodo_editar, docPpal);
                        jfReu.setIconImage(new ImageIcon(getClass().getResource("/vista/arbolico/nueva_reunion.png")).getImage());
                        jfReu.setLocationRelativeTo(null);
                        jfReu.setVisible(true);
                        setEnabled(false);
                    }
                   else
                   if(nombre_aux.startsWith("[RRE]")){
                        jfrmReqRestriccion jfRRE = new jfrmReqRestriccion(this,docPpal.BuscarRRE(codigo_to_id(nombre_aux)), nodo_editar, docPpal);
                        jfRRE.setIconImage(new ImageIcon(getClass().getResource("/vista/arbolico/req_restriccion.png")).getImage());
                        jfRRE.setLocationRelativeTo(null);
                        jfRRE.setVisible(true);
                        setEnabled(false);
                    }
                   else
                   if(nombre_aux.startsWith("[RNF]")){
                        jfrmReqNoFuncional jfRNF= new jfrmReqNoFuncional(this,docPpal.BuscarRNF(codigo_to_id(nombre_aux)), nodo_editar, docPpal);
                        jfRNF.setIconImage(new ImageIcon(getClass().getResource("/vista/arbolico/req_nofuncional.png")).getImage());
                        jfRNF.setLocationRelativeTo(null);
                        jfRNF.setVisible(true);
                        setEnabled(false);
                    }
                   else
                   if(nombre_aux.startsWith("[RFU]")){
                        jfrmReqFuncional jfRFU = new jfrmReqFuncional(this,docPpal.BuscarRFU(codigo_to_id(nombre_aux)), nodo_editar, docPpal);
                        jfRFU.setIconImage(new ImageIcon(getClass().getResource("/vista/arbolico/req_funcional.png")).getImage());
                        jfRFU.setLocationRelativeTo(null);
                        jfRFU.setVisible(true);
                        setEnabled(false);
                    }
                   else
                   if(nombre_aux.startsWith("[RIN]")){
                        jfrmReqInformacion jfRIN = new jfrmReqInformacion(this,docPpal.BuscarRIN(codigo_to_id(nombre_aux)), nodo_editar, docPpal);
                        jfRIN.setIconImage(new ImageIcon(getClass().getResource("/vista/arbolico/req_informacion.png")).getImage());
                        jfRIN.setLocationRelativeTo(null);
                        jfRIN.setVisible(true);
                        setEnabled(false);
                    }
                   else
                  if(nombre_aux.startsWith("[PAS]")){
                        jfrmPaso jfPAS = new jfrmPaso(this,docPpal.BuscarPAS(codigo_to_id(nombre_aux)), nodo_editar, docPpal);
                        jfPAS.setIconImage(new ImageIcon(getClass().getResource("/vista/arbolico/nuevo_paso.png")).getImage());
                        jfPAS.setLocationRelativeTo(null);
                        jfPAS.setVisible(true);
                        setEnabled(false);
                    }
                   else
                  if(nombre_aux.startsWith("[EXC]")){
                        jfrmExcepcion jfExc = new jfrmExcepcion(this,docPpal.BuscarEXC(codigo_to_id(nombre_aux)), nodo_editar, docPpal);
                        jfExc.setIconImage(new ImageIcon(getClass().getResource("/vista/arbolico/nueva_excepcion.png")).getImage());
                        jfExc.setLocationRelativeTo(null);
                        jfExc.setVisible(true);
                        setEnabled(false);
                    }
                    else
                  if(nombre_aux.startsWith("[PAR]")){
                        jfrmParticipante jfPar = new jfrmParticipante(this,docPpal.BuscarPAR(codigo_to_id(nombre_aux)), nodo_editar, docPpal);
                        jfPar.setIconImage(new ImageIcon(getClass().getResource("/vista/arbolico/nuevo_participante.png")).getImage());
                        jfPar.setLocationRelativeTo(null);
                        jfPar.setVisible(true);
                        setEnabled(false);
                    }
                    else
                  if(nombre_aux.startsWith("[MAT]")){
                        jfrmMatriz jfMat = new jfrmMatriz(this,docPpal.BuscarMAT(codigo_to_id(nombre_aux)), nodo_editar, docPpal);
                        jfMat.setIconImage(new ImageIcon(getClass().getResource("/vista/arbolico/matriz.png")).getImage());
                        jfMat.setLocationRelativeTo(null);
                        jfMat.setVisible(true);
                        setEnabled(false);
                    }
                // This status text is set as soon as the chain ends, while any form it opened is
                // still showing, and also when no branch matched.
                jlblMensaje.setText("Nodo "+nombre_aux+" editado correctamente.");
                }
            }else jlblMensaje.setText("Error: Ningun nodo seleccionado. Seleccione el nodo que desea editar.");
    }//GEN-LAST:event_jMenuItemEditarActionPerformed

    /**
     * Removes the selected node and its subtree from the tree model first, then removes the
     * matching object from the DocumentoReq lists. Objects that take part in traceability are
     * unlinked first. docPpal.actualizar() is called at the end. Nothing here asks for
     * confirmation.
     */
    private void jMenuItemEliminarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jMenuItemEliminarActionPerformed
          TreePath tp = this.getJtreDocumento().getSelectionPath();
            if (tp != null) {
                DefaultMutableTreeNode nodo_eliminar = (DefaultMutableTreeNode) tp.getLastPathComponent();
                String nombre_aux = (String) nodo_eliminar.getUserObject();

                // The root cannot be deleted; the check happens before the model is changed.
                if(nombre_aux.startsWith("[DOC]")){
                  jlblMensaje.setText("Error: No se puede eliminar el Documento de Requisitos.");
                }else{
                    // Eliminamos el elemento que está seleccionado.
                    DefaultTreeModel model = (DefaultTreeModel)this.jtreDocumento.getModel();
                    // removeNodeFromParent both detaches the node and fires the tree-model events,
                    // so the JTree redraws without further calls.
                    model.removeNodeFromParent(nodo_eliminar);
                    
                    // The id is parsed from the label text captured before removal, using the same
                    // rule as codigo_to_id. A label without a space here throws, after the node
                    // has already left the tree.
                    String identificador = nombre_aux;
                    int inicio = identificador.indexOf("-");
                    int fin = identificador.indexOf(" ");
                    String id = identificador.substring(inicio+1, fin);
                    
                    if(identificador.startsWith("[CDU]")){
                        // The CDU is removed only from the case-of-use list; no traceability
                        // cleanup runs for this prefix.
                        docPpal.getmCasodeUso().remove(docPpal.BuscarCU(id));             
                    }
                    else
                    if(identificador.startsWith("[PAS]")){
                        //Borramos de todos caso caso de uso este paso
                        for(int i=0;i<docPpal.getmCasodeUso().size();i++){
                            // A step has no list of its own here. It is searched for in every
                            // CDU's step list and removed from each list that contains it.
                            if(docPpal.getmCasodeUso().get(i).getPasoCU().contains(docPpal.BuscarPAS(id))){
                                docPpal.getmCasodeUso().get(i).getPasoCU().remove(docPpal.BuscarPAS(id));
                            }
                        }
                    }
                    else
                    if(identificador.startsWith("[EXC]")){
                        //Borramos de todos los pasos de todos los caso de uso esta excepcion
                        for(int i=0;i<docPpal.getmCasodeUso().size();i++){
                            // Exceptions live inside steps. Every step of every CDU is checked,
                            // and the exception is removed wherever it appears.
                            for(int j=0;j<docPpal.getmCasodeUso().get(i).getPasoCU().size();j++){
                                if(docPpal.getmCasodeUso().get(i).getPasoCU().get(j).getExcepcionCU().contains(docPpal.BuscarEXC(id)))
                                    docPpal.getmCasodeUso().get(i).getPasoCU().get(j).getExcepcionCU().remove(docPpal.BuscarEXC(id));
                            }
                        }
                    }
                    else
                    if(identificador.startsWith("[REU]")){
                        // The meeting, organization, section and matrix branches drop the object
                        // from its list without calling eliminar_rastreabilidad.
                        docPpal.getmReunion().remove(docPpal.BuscarREU(id));             
                    }
                    else
                    if(identificador.startsWith("[ORG]")){
                        docPpal.getmOrganizacion().remove(docPpal.BuscarORG(id));             
                    }
                    else
                    if(identificador.startsWith("[PAR]")){
                        //Borramos el participante de todas las organizaciones
                        for(int i=0;i<docPpal.getmOrganizacion().size();i++){
                            // A participant is removed from the participant list of every
                            // organization that holds it, not only from the one it was shown
                            // under.
                            if(docPpal.getmOrganizacion().get(i).getParticipantes().contains(docPpal.BuscarPAR(id))){
                                docPpal.getmOrganizacion().get(i).getParticipantes().remove(docPpal.BuscarPAR(id));
                            }
                        }
                    }
                    else
                    if(identificador.startsWith("[OBJ]")){
                        // A non-null top-level lookup means a document-level objective. Its links
                        // are cleared first, and then it is removed from mObjetivo. A null result
                        // sends the id to the sub-objective search below.
                        if(docPpal.BuscarOBJ(id)!=null){
                            
                            // The link cleanup runs while BuscarOBJ(id) can still return the
                            // objective, because it is removed from mObjetivo only on the next
                            // line.
                            eliminar_rastreabilidad(docPpal.BuscarOBJ(id)); 
                            docPpal.getmObjetivo().remove(docPpal.BuscarOBJ(id));             
                        }else{
                            //borrado de subobj
                            for(int i=0;i<docPpal.getmObjetivo().size();i++){
                                // Each top-level objective searches its own sub-objective list for
                                // the id, and any match is removed there. Sub-objectives get no
                                // traceability cleanup in this branch.
                                if(docPpal.getmObjetivo().get(i).getSubobjetivo().contains(docPpal.getmObjetivo().get(i).BuscarOBJ(id)))
                                    docPpal.getmObjetivo().get(i).getSubobjetivo().remove(docPpal.getmObjetivo().get(i).BuscarOBJ(id));
                            }
                        }
                    }
                    else
                    if(identificador.startsWith("[RFU]")){
                        // The four requirement branches, and those for images, paragraphs and
                        // actors, all unlink first and remove second. Each Buscar call therefore
                        // runs again against lists that still hold the element.
                        eliminar_rastreabilidad(docPpal.BuscarRFU(id)); 
                        docPpal.getmRequisito().remove(docPpal.BuscarRFU(id));             
                    }
                    else
                    if(identificador.startsWith("[RNF]")){
                        eliminar_rastreabilidad(docPpal.BuscarRNF(id)); 
                        docPpal.getmRequisito().remove(docPpal.BuscarRNF(id));             
                    }
                    else
                    if(identificador.startsWith("[RIN]")){
                        eliminar_rastreabilidad(docPpal.BuscarRIN(id)); 
                        docPpal.getmRequisito().remove(docPpal.BuscarRIN(id));             
                    }
                    else
                    if(identificador.startsWith("[RRE]")){
                            eliminar_rastreabilidad(docPpal.BuscarRRE(id)); 
                            docPpal.getmRequisito().remove(docPpal.BuscarRRE(id));             
                    }
                    else
                    if(identificador.startsWith("[IMG]")){
                            eliminar_rastreabilidad(docPpal.BuscarIMG(id));
                            docPpal.getmImagen().remove(docPpal.BuscarIMG(id)); 
                    }
                    else
                    if(identificador.startsWith("[SEC]")){
                            docPpal.getmSeccion().remove(docPpal.BuscarSEC(id));             
                    }
                    else
                    if(identificador.startsWith("[PRF]")){
                            eliminar_rastreabilidad(docPpal.BuscarPRF(id));             
                            docPpal.getmParrafo().remove(docPpal.BuscarPRF(id));
                    }
                    else
                    if(identificador.startsWith("[ACT]")){
                        eliminar_rastreabilidad(docPpal.BuscarACT(id));          
                        docPpal.getmActor().remove(docPpal.BuscarACT(id));
                    }
                    else
                    if(identificador.startsWith("[MAT]")){
                        docPpal.getmMatriz().remove(docPpal.BuscarMAT(id));
                    }

                    // Called once after any branch, or none, has changed the lists. The status
                    // line below is set after this call returns.
                    docPpal.actualizar();
                    // The message quotes the full label of the removed node, prefix included.
                    jlblMensaje.setText("Nodo "+nombre_aux+" eliminado correctamente.");

                }
            }
            else
            {
                jlblMensaje.setText("Error: Ningun nodo seleccionado. Seleccione el nodo que desea eliminar.");
            }
    }//GEN-LAST:event_jMenuItemEliminarActionPerformed

    /**
     * Accepts only the root or a section; the condition is written as the negation of the check
     * used by the other handlers.
     */
    private void jbtnMatrizActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jbtnMatrizActionPerformed
        TreePath tp = this.getJtreDocumento().getSelectionPath();
            if (tp != null) {
                DefaultMutableTreeNode nodo_aux = (DefaultMutableTreeNode) tp.getLastPathComponent();
                String nombre_aux = (String) nodo_aux.getUserObject();

                if(!nombre_aux.startsWith("[DOC]") && !nombre_aux.startsWith("[SEC]")){
                     jlblMensaje.setText("Error: No se ha seleccionado una sección [SEC] o un documento [DOC]");
                    
                }else{
                    MutableTreeNode insertNode = (MutableTreeNode) tp.getLastPathComponent();
                    int insertIndex = 0;
                    if (insertNode.getChildCount() != 0){
                        insertIndex = insertNode.getChildCount();
                    }
                
                    // A new matrix node always goes after the parent's last child, because
                    // insertIndex equals the child count.
                    jfrmMatriz jfMatriz = new jfrmMatriz(this, getDocPpal(), insertNode, insertIndex);  
                    jfMatriz.setIconImage(new ImageIcon(getClass().getResource("/vista/arbolico/matriz.png")).getImage());
                    jfMatriz.setLocationRelativeTo(null);
                    jfMatriz.setVisible(true);
                    setEnabled(false);
                }
            } else {
                jlblMensaje.setText("Error: Ningun nodo seleccionado");
            }             
    }//GEN-LAST:event_jbtnMatrizActionPerformed

    /**
     * Saves the text pane's current HTML, which is the output of the most recent transformation,
     * to a file the user picks. The dialog has no parent component. Cancelling, or declining the
     * overwrite prompt, writes nothing. Failures are reported in jlblMensaje.
     */
    private void jmniGuardarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jmniGuardarActionPerformed
        // The filter only limits which files the dialog lists; the name the user types is not
        // checked against it.
        FileNameExtensionFilter filter = new FileNameExtensionFilter("Archivo HTML", "html");
        JFileChooser fileChooser = new JFileChooser();
        fileChooser.addChoosableFileFilter(filter);
        fileChooser.setFileFilter(filter);
        
        fileChooser.setDialogTitle("Guardar HTML");   
        int result = fileChooser.showSaveDialog(null);
        // Any other outcome, such as cancel or an error, leaves the method without writing.
        if (result == JFileChooser.APPROVE_OPTION){
            // A name that already ends in .html loses it here, since .html is added below.
            String ruta = fileChooser.getSelectedFile().getAbsolutePath().replaceFirst("\\.html$", "");

            //si no existe se crea
              if (!(new File(ruta+".html").exists())) {                                       
                // Example: a chosen path ending in "informe.html" keeps a single .html, while one
                // ending in "informe.HTML" becomes "informe.HTML.html", because the strip above
                // matches lowercase only.
                try {                    
                   // PrintWriter with a file name creates the file. A missing directory or denied
                   // access throws, and the catch below turns that into a status message.
                   PrintWriter aux = new PrintWriter(ruta+".html");
                   aux.print(jtxpDocumento.getText());
                   aux.close();                
                 } catch (Exception e) { 
                     jlblMensaje.setText("Error: No se ha podido guardar el fichero.");
                 }
            
                 //existe se pide confirmación
              }else{                                
                // The overwrite prompt is modal and owned by this frame; any answer other than Yes
                // leaves the existing file as it is.
                if(JOptionPane.YES_OPTION == JOptionPane.showConfirmDialog(this, "El fichero seleccionado ya existe. ¿Deseas reemplazarlo?", 
                    "Advertencia", JOptionPane.YES_NO_OPTION)){
                    
                    try {
                        File file = new File(ruta+".html");
                        // Opening an existing file this way truncates it before the HTML is
                        // printed.
                        PrintWriter writer = new PrintWriter(file);
                        writer.print(jtxpDocumento.getText());            
                        writer.close();            
                    } catch (Exception e) {                   
                        jlblMensaje.setText("Error: No se ha podido guardar el fichero.");
                    }
                }
                 
              }
        }  
    }//GEN-LAST:event_jmniGuardarActionPerformed

    /**
     * Preferences receives the same DocumentoReq as the other forms, and this frame is disabled
     * while it is shown, as with the add and edit forms.
     */
    private void jmniPreferenciasActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jmniPreferenciasActionPerformed
       jfrmPreferencias jfPreferencias = new jfrmPreferencias(this,getDocPpal());
       jfPreferencias.setLocationRelativeTo(null);
       jfPreferencias.setVisible(true);
       setEnabled(false);
    }//GEN-LAST:event_jmniPreferenciasActionPerformed

    /**
    * Método main, sube el jfrm
    */
    public static void main(String args[]) {
        // Building the frame runs initComponents and applies the system look and feel before
        // anything else below.
        jfrmPrincipal principal = new jfrmPrincipal();
        //Se lo indicamos que se suscriba o haga subscribe en la clase observable
        principal.getDocPpal().addObserver(principal);
        //Se pone en el centro
        principal.setLocationRelativeTo(null);
        //Renderizador para el jTree
        principal.getJtreDocumento().setCellRenderer(new RendererArbol());
        // The observer and the renderer are in place before the window appears, so the first model
        // change can already trigger update().
        principal.setVisible(true);
            
    }
    
    /**
     * Every handler reads the tree's selection through this getter rather than through the field
     * directly.
     */
    public JTree getJtreDocumento() {
        return jtreDocumento;
    }

    /**
     * Replaces only the field. jScrollPane1 keeps displaying the tree it was given in
     * initComponents, along with that tree's popup and renderer.
     */
    public void setJtreDocumento(JTree jtreDocumento) {
        this.jtreDocumento = jtreDocumento;
    }
    
    /**
     * Shows a modal warning box owned by this frame, unlike jlblMensaje, which the handlers here
     * use for their messages.
     */
    protected void mostrarMensaje(String mensaje) {
		JOptionPane.showMessageDialog(this, mensaje, "Advertencia",
				JOptionPane.WARNING_MESSAGE);
    }
        
    //Regeneramos en este update el documento a partir del árbol jtreDocumento
    @Override
    public void update(Observable o, Object arg) {
         // Wipes any status text written before the notification arrived.
         jlblMensaje.setText("");
         // Forces imprimirNodos to start a new DOM and resultado.xml output for this walk, instead
         // of appending to the previous document.
         nueva_version=true;
        // The edit forms relabel a node without telling the tree, which then keeps the old
        // label's width and cuts the new one short. Setting the renderer again re-measures it.
        getJtreDocumento().setCellRenderer(new RendererArbol());
        //Obtenemos el modelo del árbol jtreDocumento
        DefaultTreeModel model = (DefaultTreeModel) this.getJtreDocumento().getModel();
        //Este es el nodo raíz
        javax.swing.tree.DefaultMutableTreeNode root = (javax.swing.tree.DefaultMutableTreeNode) model.getRoot(); 
        
        // Starting from the root, which is never matched against a prefix itself, rebuilds the
        // export and the view from the current tree. The DocumentoReq header comes from
        // DocumentotoXML inside imprimirNodos.
        imprimirNodos(root); 
        
    }
    
    /**
     * Returns the same instance that is handed to every form. Their edits act on this object and
     * no copy is made here.
     */
    public DocumentoReq getDocPpal(){
        return this.docPpal;
    }        
    /**
     * Returns the text between the first "-" and the first space. For example, "[CDU]-3 Login" has
     * "-" at 5 and the space at 7, giving substring(6, 7) = "3". Without a "-" the result starts
     * at index 0, so "[DOC] Documento ER" gives "[DOC]". A label with no space, or whose first
     * space comes before its "-", throws StringIndexOutOfBoundsException.
     */
    public String codigo_to_id(String codigo){        
        String identificador = codigo;
        int inicio = identificador.indexOf("-");
        int fin = identificador.indexOf(" ");
        String id = identificador.substring(inicio+1, fin);
        return id;        
    }
    
    /**
     * Traceability links are stored as label strings, keyed by toString(). For each destination,
     * this element is taken out of that destination's origins. For each origin, this element is
     * taken out of that origin's destinations.
     */
    public void eliminar_rastreabilidad(Rastreable aux_nodo)
    {
        // Both loops read their lists from aux_nodo itself. To the limpiar methods the element is
        // named only by its toString() text: as the origin in the first loop and as the
        // destination in the second.
        for(int i=0;i<aux_nodo.getmDestino().size();i++){
                docPpal.limpiar_origenes(aux_nodo.toString(),aux_nodo.getmDestino().get(i));//limpiamos los origenes de los destinos
            }
        // The origins loop runs after the destinations loop. Each loop works on a different list
        // of aux_nodo, so neither one's progress depends on the other.
        for(int i=0;i<aux_nodo.getmOrigen().size();i++){
                docPpal.limpiar_destinos(aux_nodo.getmOrigen().get(i),aux_nodo.toString());//limpiamos los destinos de los origenes
            }
    }

     
    // <editor-fold defaultstate="collapsed" desc="Variables Swing">    
    private javax.swing.JMenuItem jMenuItemEditar;
    private javax.swing.JMenuItem jMenuItemEliminar;
    /**
     * Popup offering Editar and Eliminar; both act on the tree's current selection.
     */
    private javax.swing.JPopupMenu jPopupMenu1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JToolBar.Separator jSeparator1;
    private javax.swing.JToolBar.Separator jSeparator2;
    private javax.swing.JToolBar.Separator jSeparator3;
    private javax.swing.JSeparator jSeparator4;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JButton jbtnAñadirExcepcion;
    private javax.swing.JButton jbtnAñadirParticipante;
    private javax.swing.JButton jbtnAñadirPaso;
    private javax.swing.JButton jbtnMatriz;
    private javax.swing.JButton jbtnNuevaImagen;
    private javax.swing.JButton jbtnNuevaOrg;
    private javax.swing.JButton jbtnNuevaReunion;
    private javax.swing.JButton jbtnNuevaSeccion;
    private javax.swing.JButton jbtnNuevoActor;
    private javax.swing.JButton jbtnNuevoCU;
    private javax.swing.JButton jbtnNuevoObjetivo;
    private javax.swing.JButton jbtnParrafo;
    private javax.swing.JButton jbtnReq_Informacion;
    private javax.swing.JButton jbtnReq_NoFuncional;
    private javax.swing.JButton jbtnReq_Restriccion;
    private javax.swing.JButton jbtnrReqFuncional;
    /**
     * Status line for every handler's error and success text; update() clears it on each
     * notification.
     */
    private javax.swing.JLabel jlblMensaje;
    private javax.swing.JMenu jmnAyuda;
    private javax.swing.JMenuItem jmniAcercaDe;
    private javax.swing.JMenuItem jmniGuardar;
    private javax.swing.JMenuItem jmniPreferencias;
    private javax.swing.JMenuItem jmniSalir;
    private javax.swing.JMenuBar jmnuBarraPpal;
    private javax.swing.JMenu jmnuProyecto;
    private javax.swing.JMenu jmnuSalir;
    /**
     * Tree whose node labels drive every handler and whose structure imprimirNodos turns into the
     * DOM.
     */
    private javax.swing.JTree jtreDocumento;
    /**
     * Read-only HTML pane that receives each transformation's output and whose text Guardar saves.
     */
    private javax.swing.JTextPane jtxpDocumento;
    // End of variables declaration
    //</editor-fold>
    
}
