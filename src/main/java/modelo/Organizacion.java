/*
 * Describes an organization with contact fields and a list of its participants. newParticipante
 * builds a Participante, fills it and appends it to that list. Its counter starts at -1, unlike
 * the other model classes, so the first organization gets numero_id 0.
 */
package modelo;

import java.util.ArrayList;

public class Organizacion {
    
    private String Nombre;
    private String Direccion;
    private String Telefono;
    private String Fax;
    /**
     * Starting at -1 makes the numbering zero-based: the constructor increments first, giving 0,
     * 1, 2 and so on.
     */
    static int n_instancia=-1;
    private int numero_id;
    
    private ArrayList<Participante> Participantes=new ArrayList<>();

    public Organizacion(){
        n_instancia++;
        this.numero_id= n_instancia;
    }

    public String getNombre() {
        return Nombre;
    }
    
    /**
     * The participant is appended to the list returned by getParticipantes, so a list given
     * earlier to setParticipantes receives it. The three flags are independent and may all be
     * true.
     */
    public Participante newParticipante(String Nombre, String Rol, boolean esDesarrollador, boolean esCliente, boolean esUsuario){
        Participante auxPar=new Participante();
        auxPar.setNombre(Nombre);
        auxPar.setRol(Rol);
        auxPar.setEsDesarrollador(esDesarrollador);
        auxPar.setEsCliente(esCliente);
        auxPar.setEsUsuario(esUsuario);
        getParticipantes().add(auxPar);        
        return auxPar;
    }

    public void setNombre(String Nombre) {
        this.Nombre = Nombre;
    }

    public String getFax() {
        return Fax;
    }

    public void setFax(String Fax) {
        this.Fax = Fax;
    }

    public ArrayList<Participante> getParticipantes() {
        return Participantes;
    }

    public void setParticipantes(ArrayList<Participante> Participantes) {
        this.Participantes = Participantes;
    }

    public int getNumero_id() {
        return numero_id;
    }

    public String getDireccion() {
        return Direccion;
    }

    public void setDireccion(String Direccion) {
        this.Direccion = Direccion;
    }

    public String getTelefono() {
        return Telefono;
    }

    public void setTelefono(String Telefono) {
        this.Telefono = Telefono;
    }

}
