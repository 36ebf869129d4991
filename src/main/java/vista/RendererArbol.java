/*
 * Chooses the icon for each row of a Swing tree from the bracketed tag at the start of the node's
 * text, so the kind of item a node holds is visible at a glance. The superclass call first sets
 * the standard text, colours and default icon, and a later branch overrides only the icon. A node
 * whose text starts with none of the tags keeps the default leaf, open or closed folder icon.
 * Forms such as jfrmActor install this renderer on the main tree and build node text with these
 * tags, for example "[ACT]-", so that new nodes get the right icon.
 */
package vista;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Because the renderer returns itself, one instance draws every cell, and all its settings are
 * reset on each call.
 */
public class RendererArbol extends DefaultTreeCellRenderer {

    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
        // Called first so that labels, selection colours and the default icon are set before the
        // icon override below; if it ran last it would put the default icon back.
        super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);

        // The cast assumes the tree model holds DefaultMutableTreeNode instances; any other node
        // type makes this line throw ClassCastException.
        DefaultMutableTreeNode nodo = (DefaultMutableTreeNode) value;

        // El icono se elige según el prefijo del texto del nodo
        if (nodo.toString().startsWith("[CDU]")){
            // The image is loaded from the classpath under /vista/arbolico on every paint of a
            // matching row; the loaded icons are not cached between calls.
            ImageIcon imgCDU = new ImageIcon( this.getClass().getResource("/vista/arbolico/nueva_cu.png"));
            this.setIcon(imgCDU);
          
        }
        
        else if (nodo.toString().startsWith("[EXC]")) {
            ImageIcon iconHoja = new ImageIcon( this.getClass().getResource("/vista/arbolico/nueva_excepcion.png"));
            this.setIcon(iconHoja);
    
        } 
        else if (nodo.toString().startsWith("[SEC]")||nodo.toString().startsWith("[DOC]")){
            // Section and document nodes share one icon, so they look the same in the tree.
            ImageIcon iconHoja = new ImageIcon( this.getClass().getResource("/vista/arbolico/nueva_seccion.png"));
            this.setIcon(iconHoja);
        
        }
        else if (nodo.toString().startsWith("[PAS]")) { 
            ImageIcon iconHoja = new ImageIcon( this.getClass().getResource("/vista/arbolico/nuevo_paso.png"));
            this.setIcon(iconHoja);
    
        }
        else if (nodo.toString().startsWith("[RFU]")) { 
            ImageIcon iconHoja = new ImageIcon( this.getClass().getResource("/vista/arbolico/req_funcional.png"));
            this.setIcon(iconHoja);
  
        }
        else if (nodo.toString().startsWith("[RIN]")) { 
            ImageIcon iconHoja = new ImageIcon( this.getClass().getResource("/vista/arbolico/req_informacion.png"));
            this.setIcon(iconHoja);
        }
        
        else if (nodo.toString().startsWith("[RNF]")) { 
            ImageIcon iconHoja = new ImageIcon( this.getClass().getResource("/vista/arbolico/req_nofuncional.png"));
            this.setIcon(iconHoja);
        }
        
        else if (nodo.toString().startsWith("[RRE]")) { 
            ImageIcon iconHoja = new ImageIcon( this.getClass().getResource("/vista/arbolico/req_restriccion.png"));
            this.setIcon(iconHoja);
        }
        
        else if (nodo.toString().startsWith("[REU]")) { 
            ImageIcon iconHoja = new ImageIcon( this.getClass().getResource("/vista/arbolico/nueva_reunion.png"));
            this.setIcon(iconHoja);
        }
        
        else if (nodo.toString().startsWith("[IMG]")) { 
            ImageIcon iconHoja = new ImageIcon( this.getClass().getResource("/vista/arbolico/nueva_imagen.png"));
            this.setIcon(iconHoja);
        }
        
        else if (nodo.toString().startsWith("[OBJ]")) { 
            ImageIcon iconHoja = new ImageIcon( this.getClass().getResource("/vista/arbolico/nuevo_objetivo.png"));
            this.setIcon(iconHoja);
        }
        
        else if (nodo.toString().startsWith("[ORG]")) { 
            ImageIcon iconHoja = new ImageIcon( this.getClass().getResource("/vista/arbolico/nueva_organizacion.png"));
            this.setIcon(iconHoja);
        }
        else if (nodo.toString().startsWith("[PAR]")) { 
            ImageIcon iconHoja = new ImageIcon( this.getClass().getResource("/vista/arbolico/nuevo_participante.png"));
            this.setIcon(iconHoja);
        }
        
        else if (nodo.toString().startsWith("[PRF]")) { 
            ImageIcon iconHoja = new ImageIcon( this.getClass().getResource("/vista/arbolico/nuevo_parrafo.png"));
            this.setIcon(iconHoja);
        }
        
        else if (nodo.toString().startsWith("[ACT]")) { 
            // Matches the "[ACT]-id name" text that jfrmActor gives actor nodes, so for example
            // "[ACT]-3 Cliente" gets the actor icon.
            ImageIcon iconHoja = new ImageIcon( this.getClass().getResource("/vista/arbolico/nuevo_actor.png"));
            this.setIcon(iconHoja);
        } 
        
        else if (nodo.toString().startsWith("[MAT]")) { 
            ImageIcon iconHoja = new ImageIcon( this.getClass().getResource("/vista/arbolico/matriz.png"));
            this.setIcon(iconHoja);
        } 

        // Returns this same component for every cell, configured for the current row.
        return this;
    }

}
