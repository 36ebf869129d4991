package modelo;

import java.util.ArrayList;

/**
 * Base for items that carry origin and destination traces, kept as lists of string ids.
 */
public abstract class Rastreable {
    
    private ArrayList<String> mOrigen=new ArrayList<>();
    private ArrayList<String> mDestino=new ArrayList<>();
    public abstract String getNombre();
    
    public ArrayList<String> getmOrigen() {
        return mOrigen;
    }

    public void setmOrigen(ArrayList<String> mOrigen) {
        this.mOrigen = mOrigen;
    }

    public ArrayList<String> getmDestino() {
        return mDestino;
    }

    public void setmDestino(ArrayList<String> mDestino) {
        this.mDestino = mDestino;
    }

    /**
     * Este metodo busca el origen de un requerimiento
     * @param busqueda: ID del origen del seguimiento.
     * @return verdadero si existe un seguimiento con este ID como origen en el objeto.
     */
    public boolean buscarOrigen (String busqueda) {
        // Exact, case-sensitive match on the string form. An empty list gives false, and a null
        // search never matches. A null entry in the list throws.
        boolean encontrado=false;
        int i=0;
        while(i<this.getmOrigen().size() && !encontrado){
            if(this.getmOrigen().get(i).equals(busqueda)){
                encontrado=true;
            }else{
                i++;
            }
        }
        return encontrado;
    }
}
