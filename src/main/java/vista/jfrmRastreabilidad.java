package vista;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.ListSelectionModel;

import modelo.DocumentoReq;
import modelo.Rastreable;

/**
 * Picker that lists every traceable element of the document and adds the chosen one, by its
 * text, to the destination or origin list of the form that opened it. That form disabled itself
 * before opening this window, so both buttons enable it again.
 */
public class jfrmRastreabilidad extends JFrame {

    DocumentoReq auxDocPpal;
    /**
     * The calling form: one of the eight forms that have a traceability tab.
     */
    JFrame jfaux;
    /**
     * "destino" fills the caller's destination list; any other value fills its origin list.
     */
    String auxModo;

    /**
     * Creates new form jfrmRastreabilidad
     */
    public jfrmRastreabilidad(DocumentoReq docPpal, JFrame jf, String modo) {
        initComponents();
        auxDocPpal = docPpal;
        jfaux = jf;
        auxModo = modo;

        // The same kind labels that a matrix uses, so every traceable element is offered.
        ArrayList<String> tipos = new ArrayList<>(Arrays.asList("Objetivo", "Requisito de información",
                "Requisito de restricción", "Requisito funcional", "Requisito no funcional", "Actor", "Imagen",
                "Párrafo"));
        ArrayList<Rastreable> elementos = auxDocPpal.listado(tipos);
        DefaultListModel modelo = new DefaultListModel();
        for (int i = 0; i < elementos.size(); i++) {
            modelo.addElement(elementos.get(i));
        }
        jlstElementos.setModel(modelo);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jLabel1 = new JLabel();
        jScrollPane1 = new JScrollPane();
        jlstElementos = new JList<>();
        jbtnAceptar = new JButton();
        jbtnCancelar = new JButton();

        // Only Aceptar and Cancelar close the window, and both enable the calling form again.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Rastreabilidad");
        setResizable(false);

        jLabel1.setText("Seleccione el elemento:");

        jlstElementos.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        jScrollPane1.setViewportView(jlstElementos);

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
        layout.setHorizontalGroup(layout.createParallelGroup(Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(Alignment.LEADING).addComponent(jScrollPane1, -1, 300, Short.MAX_VALUE).addComponent(jLabel1).addGroup(layout.createSequentialGroup().addGap(70, 70, 70).addComponent(jbtnAceptar).addPreferredGap(ComponentPlacement.RELATED).addComponent(jbtnCancelar))).addContainerGap()));
        layout.setVerticalGroup(layout.createParallelGroup(Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(jLabel1).addPreferredGap(ComponentPlacement.RELATED).addComponent(jScrollPane1, -2, 200, -2).addPreferredGap(ComponentPlacement.UNRELATED).addGroup(layout.createParallelGroup(Alignment.BASELINE).addComponent(jbtnAceptar).addComponent(jbtnCancelar)).addContainerGap(-1, Short.MAX_VALUE)));

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Adds nothing. The calling form is enabled again as it was.
     */
    private void jbtnCancelarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jbtnCancelarActionPerformed
        jfaux.setEnabled(true);
        dispose();
    }//GEN-LAST:event_jbtnCancelarActionPerformed

    private void jbtnAceptarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jbtnAceptarActionPerformed
        // With no row selected nothing is added, as with the forms' Eliminar buttons.
        if (!jlstElementos.isSelectionEmpty()) {
            // Only the text is stored. The calling form makes the links when its own Aceptar runs.
            modeloLlamante().addElement(jlstElementos.getSelectedValue().toString());
        }
        jfaux.setEnabled(true);
        dispose();
    }//GEN-LAST:event_jbtnAceptarActionPerformed

    /**
     * The calling form's destination or origin list model, chosen by its class and by auxModo.
     */
    private DefaultListModel modeloLlamante() {
        boolean destino = auxModo.equals("destino");
        if (jfaux instanceof jfrmActor) {
            return destino ? ((jfrmActor) jfaux).getModelo_destino() : ((jfrmActor) jfaux).getModelo_origen();
        } else if (jfaux instanceof jfrmImagen) {
            return destino ? ((jfrmImagen) jfaux).getModelo_destino() : ((jfrmImagen) jfaux).getModelo_origen();
        } else if (jfaux instanceof jfrmObjetivo) {
            return destino ? ((jfrmObjetivo) jfaux).getModelo_destino() : ((jfrmObjetivo) jfaux).getModelo_origen();
        } else if (jfaux instanceof jfrmParrafo) {
            return destino ? ((jfrmParrafo) jfaux).getModelo_destino() : ((jfrmParrafo) jfaux).getModelo_origen();
        } else if (jfaux instanceof jfrmReqFuncional) {
            return destino ? ((jfrmReqFuncional) jfaux).getModelo_destino() : ((jfrmReqFuncional) jfaux).getModelo_origen();
        } else if (jfaux instanceof jfrmReqInformacion) {
            return destino ? ((jfrmReqInformacion) jfaux).getModelo_destino() : ((jfrmReqInformacion) jfaux).getModelo_origen();
        } else if (jfaux instanceof jfrmReqNoFuncional) {
            return destino ? ((jfrmReqNoFuncional) jfaux).getModelo_destino() : ((jfrmReqNoFuncional) jfaux).getModelo_origen();
        } else {
            return destino ? ((jfrmReqRestriccion) jfaux).getModelo_destino() : ((jfrmReqRestriccion) jfaux).getModelo_origen();
        }
    }

    // Variables declaration//GEN-BEGIN:variables
    private JLabel jLabel1;
    private JScrollPane jScrollPane1;
    private JButton jbtnAceptar;
    private JButton jbtnCancelar;
    private JList jlstElementos;
    // End of variables declaration//GEN-END:variables
}
