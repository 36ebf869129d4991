package modelo;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Vector;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;

/**
 * Extends java.util.Observable so views can watch the document. No creating, linking or lookup
 * method here calls setChanged, so a caller must call actualizar after changes it wants observers
 * to see.
 */
public class DocumentoReq extends Observable {
	/**
	 * Use cases, each owning its steps and each step its exceptions; BuscarPAS and BuscarEXC reach
	 * those nested objects only by walking this list. It is typed as List, unlike the other lists,
	 * and setmCasodeUso replaces it wholesale.
	 */
	private List<CasodeUso> mCasodeUso = new ArrayList<CasodeUso>();
	/**
	 * Functional, non-functional, information and restriction requirements all share this one
	 * list. BuscarRFU, BuscarRNF, BuscarRIN, BuscarRRE and listado tell the kinds apart with
	 * instanceof, so the kind lives only in the runtime class.
	 */
	private ArrayList<Requisito> mRequisito = new ArrayList<Requisito>();
	private ArrayList<Reunion> mReunion = new ArrayList<Reunion>();
	private ArrayList<Organizacion> mOrganizacion = new ArrayList<Organizacion>();
	private ArrayList<Objetivo> mObjetivo = new ArrayList<Objetivo>();
	private ArrayList<Parrafo> mParrafo = new ArrayList<Parrafo>();
	private ArrayList<Seccion> mSeccion = new ArrayList<Seccion>();
	private ArrayList<Actor> mActor = new ArrayList<Actor>();
	private ArrayList<Imagen> mImagen = new ArrayList<Imagen>();
	/**
	 * Traceability matrices. Each stores only kind labels for its rows and columns; MatriztoXML
	 * expands them into actual elements through listado at write time.
	 */
	private ArrayList<Matriz> mMatriz = new ArrayList<Matriz>();
	/**
	 * Selects the XML element naming. When true (the default) a writer names each element "Objeto"
	 * and marks its kind with a "tipo" child. When false it uses a per-kind name such as
	 * "G_Actor". The "tipo" child is written in both modes, and PasotoXML and ExcepciontoXML
	 * ignore this flag.
	 */
	private boolean jerarquia = true;

	public DocumentoReq() {
	}

	/**
	 * Returns the live list rather than a copy made here, so a caller's additions or removals
	 * change the document directly. The creation methods also append through these getters.
	 */
	public List<CasodeUso> getmCasodeUso() {
		return mCasodeUso;
	}

	public ArrayList<Reunion> getmReunion() {
		return mReunion;
	}

	/**
	 * Builds an objective from the arguments, appends it to the objective list and returns the
	 * same instance, so later edits by the caller affect the listed object. Concepto is stored as
	 * the description. No numero_id is set here, and nothing is persisted or announced to
	 * observers.
	 */
	public Objetivo newObj(String Nombre, String Concepto, String Importancia,
			String Urgencia, String EstadoDesarrollo, String Estabilidad) {
		Objetivo auxObj = new Objetivo();
		auxObj.setNombre(Nombre);
		auxObj.setDescripcion(Concepto);
		auxObj.setImportancia(Importancia);
		auxObj.setUrgencia(Urgencia);
		auxObj.setEstado_desarrollo(EstadoDesarrollo);
		auxObj.setEstabilidad(Estabilidad);

		// Appending happens before the return, so the objective is already visible to BuscarOBJ,
		// listado and the link methods when the caller receives it.
		getmObjetivo().add(auxObj);

		return auxObj;

	}

	/**
	 * Copies name, address, telephone and fax onto a new organization, appends it to the
	 * organization list and returns it. Participants are kept per organization and are searched by
	 * BuscarPAR through this list.
	 */
	public Organizacion newOrg(String NombreOrg, String Direccion,
			String Telefono, String Fax, String Participante) {
		Organizacion auxOrg = new Organizacion();
		auxOrg.setNombre(NombreOrg);
		auxOrg.setDireccion(Direccion);
		auxOrg.setTelefono(Telefono);
		auxOrg.setFax(Fax);

		getmOrganizacion().add(auxOrg);

		return auxOrg;

	}

	/**
	 * Date and time are kept as plain strings exactly as given, and the attendees text goes into
	 * participantes_asistentes. The meeting is appended to the meeting list and returned for
	 * further editing.
	 */
	public Reunion newReunion(String Nombre, String Lugar, String Fecha,
			String Hora, String Asistentes, String Resultados) {

		Reunion auxReu = new Reunion();
		auxReu.setNombre(Nombre);
		auxReu.setLugar(Lugar);
		auxReu.setFecha(Fecha);
		auxReu.setHora(Hora);
		auxReu.setParticipantes_asistentes(Asistentes);
		auxReu.setResultados(Resultados);

		getmReunion().add(auxReu);

		return auxReu;
	}

	/**
	 * Creates a named paragraph, appends it to the paragraph list and returns it. Paragraphs can
	 * be linked through the "[PRF]" label prefix and listed in matrices under a "Párrafo" label.
	 */
	public Parrafo newParrafo(String nombre, String parrafo) {
		Parrafo auxParrafo = new Parrafo();
		auxParrafo.setNombre(nombre);
		auxParrafo.setParrafo(parrafo);

		getmParrafo().add(auxParrafo);

		return auxParrafo;

	}

	/**
	 * Creates an actor with a name and description, appends it to the actor list and returns it.
	 * Actors are matrix rows or columns under an "Actor" label and link targets under "[ACT]".
	 */
	public Actor newActor(String nombre, String descripcion) {
		Actor auxActor = new Actor();
		auxActor.setNombre(nombre);
		auxActor.setDescripcion(descripcion);

		getmActor().add(auxActor);

		return auxActor;

	}

	/**
	 * Creates a section holding only a name and appends it. Sections have no link prefix and no
	 * listado label, so they never take part in traceability here.
	 */
	public Seccion newSeccion(String nombre) {
		Seccion auxSeccion = new Seccion();
		auxSeccion.setNombre(nombre);

		getmSeccion().add(auxSeccion);

		return auxSeccion;
	}

	/**
	 * Stores an image's name and path text as given, appends it to the image list and returns it.
	 * The path is written out by ImagentoXML without being checked or opened.
	 */
	public Imagen newImg(String nombre, String ruta) {
		Imagen auxImagen = new Imagen();
		auxImagen.setNombre(nombre);
		auxImagen.setRuta(ruta);

		getmImagen().add(auxImagen);

		return auxImagen;

	}

	/**
	 * Creates a matrix whose rows and columns are lists of kind labels, such as "Objetivo" or
	 * "Actor", rather than elements. MatriztoXML later turns each label into every element of that
	 * kind through listado, so the matrix reflects the document at write time.
	 */
	public Matriz newMatriz(String nombre, ArrayList<String> fila,
			ArrayList<String> columna) {
		Matriz auxMatriz = new Matriz();
		auxMatriz.setNombre(nombre);
		auxMatriz.setMfila(fila);
		auxMatriz.setMcolumna(columna);

		getmMatriz().add(auxMatriz);

		return auxMatriz;
	}

	/**
	 * Replaces the use case list, so BuscarCU, BuscarPAS, BuscarEXC and later nuevoCU calls all
	 * work on the new list. The old list is no longer referenced here.
	 */
	public void setmCasodeUso(ArrayList<CasodeUso> val) {
		this.mCasodeUso = val;
	}

	/**
	 * Unlike the other creation methods, this one also stores the new use case through persist.
	 * Steps and exceptions are not set here; they are reached later through getPasoCU.
	 */
	public CasodeUso nuevoCU(String nombreCU, boolean esAbstracto,
			String eventoActivacion, int frecuencia, String unidadFrecuencia,
			String precondicion, String postcondicion, String importancia,
			String urgencia, String estadodesarrollo, String estabilidad) {

		CasodeUso auxCU = new CasodeUso();
		auxCU.setNombre(nombreCU);
		auxCU.setEsAbstracto(esAbstracto);
		auxCU.setEventoActivacion(eventoActivacion);
		auxCU.setFrecuencia(frecuencia);
		auxCU.setUnidadFrecuencia(unidadFrecuencia);
		auxCU.setPrecondicion(precondicion);
		auxCU.setPostcondicion(postcondicion);
		auxCU.setImportancia(importancia);
		auxCU.setUrgencia(urgencia);
		auxCU.setEstadodeDesarrollo(estadodesarrollo);
		auxCU.setEstabilidad(estabilidad);

		// The list append comes before persisting, and persist catches its own errors. So the use
		// case stays in memory, and is still returned, even when storing it failed.
		getmCasodeUso().add(auxCU);

		persist(auxCU);
		return auxCU;

	}

	/**
	 * setChanged must come first, because Observable.notifyObservers does nothing unless the
	 * changed flag is set, and it clears the flag after notifying. The no-argument form passes
	 * null as the argument to each observer.
	 */
	public void actualizar() {
		this.setChanged();
		this.notifyObservers();
	}

	/**
	 * Creates a restriction requirement and adds it to the shared requirement list. There
	 * BuscarRRE and listado find it by its runtime class.
	 */
	public ReqRestriccion newRRes(String nombreRRes, String descripcionRRes,
			String importancia, String urgencia, String estadodesarrollo,
			String estabilidad) {
		ReqRestriccion auxRRes = new ReqRestriccion();
		auxRRes.setNombre(nombreRRes);
		auxRRes.setDescripcion(descripcionRRes);
		auxRRes.setImportancia(importancia);
		auxRRes.setUrgencia(urgencia);
		auxRRes.setEstado_desarrollo(estadodesarrollo);
		auxRRes.setEstabilidad(estabilidad);

		getmRequisito().add(auxRRes);

		return auxRRes;

	}




	/**
	 * Shared list of all requirement kinds. Callers that need one kind must filter with
	 * instanceof, as the Buscar* and listado methods do.
	 */
	public ArrayList<Requisito> getmRequisito() {
		return mRequisito;
	}

	/**
	 * Replaces the shared requirement list. Every requirement lookup, listado and RFU/RNF/RIN/RRE
	 * link after this call sees only the new list.
	 */
	public void setmRequisito(ArrayList<Requisito> mRequisito) {
		this.mRequisito = mRequisito;
	}



	/**
	 * The maximum and mean values are stored as ints, with their units kept in separate strings:
	 * unimax for vmax and unimedio for vmedio. The concepto argument goes to the concepto field,
	 * not to a description. The result joins the shared requirement list.
	 */
	public ReqInformacion newRInf(String nombre, String concepto, int vmax,
			int vmedio, String importancia, String urgencia,
			String estadodesarrollo, String estabilidad, String unimax,
			String unimedio) {

		ReqInformacion auxRInf = new ReqInformacion();
		auxRInf.setNombre(nombre);
		auxRInf.setConcepto(concepto);
		auxRInf.setValor_maximo(vmax);
		auxRInf.setValor_medio(vmedio);
		auxRInf.setImportancia(importancia);
		auxRInf.setUrgencia(urgencia);
		auxRInf.setEstado_desarrollo(estadodesarrollo);
		auxRInf.setEstabilidad(estabilidad);
		auxRInf.setUnidad_maximo(unimax);
		auxRInf.setUnidad_medio(unimedio);

		getmRequisito().add(auxRInf);

		return auxRInf;

	}

	/**
	 * Creates a functional requirement and appends it to the shared requirement list. BuscarRFU
	 * later finds it there by class and id.
	 */
	public ReqFuncional newRFun(String nombre, String descripcion,
			String importancia, String urgencia, String estadodesarrollo,
			String estabilidad) {

		ReqFuncional auxRFun = new ReqFuncional();
		auxRFun.setNombre(nombre);
		auxRFun.setDescripcion(descripcion);
		auxRFun.setImportancia(importancia);
		auxRFun.setUrgencia(urgencia);
		auxRFun.setEstado_desarrollo(estadodesarrollo);
		auxRFun.setEstabilidad(estabilidad);

		getmRequisito().add(auxRFun);

		return auxRFun;
	}

	/**
	 * Creates a non-functional requirement in the shared requirement list. "Requisito no
	 * funcional" labels in listado select it.
	 */
	public ReqNoFuncional newRNoFun(String nombre, String descripcion,
			String importancia, String urgencia, String estadodesarrollo,
			String estabilidad) {

		ReqNoFuncional auxRNoFun = new ReqNoFuncional();
		auxRNoFun.setNombre(nombre);
		auxRNoFun.setDescripcion(descripcion);
		auxRNoFun.setImportancia(importancia);
		auxRNoFun.setUrgencia(urgencia);
		auxRNoFun.setEstado_desarrollo(estadodesarrollo);
		auxRNoFun.setEstabilidad(estabilidad);

		getmRequisito().add(auxRNoFun);

		return auxRNoFun;
	}

	/**
	 * Writes one use case under raiz. Its scalar fields come first, then the exceptions and the
	 * element of each step in turn. Every node is created from document, so raiz must belong to
	 * that same DOM. Booleans become "SI" or "NO".
	 */
	public void CasodeUsotoXML(CasodeUso cu, Result result, Document document,
			Element raiz) {
		try {
			String abstracto = "";
			Element elementoA;
			// jerarquia is read on every call, so changing it between calls mixes both naming
			// styles in one DOM.
			if (jerarquia) {
				elementoA = document.createElement("Objeto");
			} else
				elementoA = document.createElement("G_CasodeUso");
			Element tipo = document.createElement("tipo");
			tipo.appendChild(document.createTextNode("CasodeUso"));
			Element elemento1 = document.createElement("nombre");
			Text text1 = document.createTextNode(cu.getNombre());
			Element elemento2 = document.createElement("esAbstracto");
			// esAbstracto is written as "SI" when the use case is abstract and "NO" otherwise, not
			// as true/false.
			if (!cu.getEsAbstracto())
				abstracto = "NO";
			else
				abstracto = "SI";
			Text text2 = document.createTextNode(abstracto);
			Element elemento3 = document.createElement("eventoActivacion");
			Text text3 = document.createTextNode(cu.getEventoActivacion());
			Element elemento4 = document.createElement("frecuencia");
			// The int frequency becomes its decimal text, for example 3 becomes "3". Its unit is
			// written separately in unidadFrecuencia.
			Text text4 = document.createTextNode(String.valueOf(cu
					.getFrecuencia()));
			Element elemento5 = document.createElement("unidadFrecuencia");
			Text text5 = document.createTextNode(cu.getUnidadFrecuencia());
			Element elemento6 = document.createElement("precondicion");
			Text text6 = document.createTextNode(cu.getPrecondicion());
			Element elemento7 = document.createElement("postcondicion");
			Text text7 = document.createTextNode(cu.getPostcondicion());
			Element id = document.createElement("id");
			// The numeric id is written as text, so readers must parse it back. That text is also
			// the form the Buscar* lookups accept.
			Text txtid = document.createTextNode(String.valueOf(cu
					.getNumero_id()));
			Element elemento8 = document.createElement("importancia");
			Text text8 = document.createTextNode(cu.getImportancia());
			Element elemento9 = document.createElement("urgencia");
			Text text9 = document.createTextNode(cu.getUrgencia());
			Element elemento10 = document.createElement("estadoDesarrollo");
			Text text10 = document.createTextNode(cu.getEstadodeDesarrollo());
			Element elemento11 = document.createElement("estabilidad");
			Text text11 = document.createTextNode(cu.getEstabilidad());

			elemento1.appendChild(text1);
			elemento2.appendChild(text2);
			elemento3.appendChild(text3);
			elemento4.appendChild(text4);
			elemento5.appendChild(text5);
			elemento6.appendChild(text6);
			elemento7.appendChild(text7);
			elemento8.appendChild(text8);
			elemento9.appendChild(text9);
			elemento10.appendChild(text10);
			elemento11.appendChild(text11);
			id.appendChild(txtid);
			elementoA.appendChild(elemento1);
			elementoA.appendChild(elemento2);
			elementoA.appendChild(elemento3);
			elementoA.appendChild(elemento4);
			elementoA.appendChild(elemento5);
			elementoA.appendChild(elemento6);
			elementoA.appendChild(elemento7);
			elementoA.appendChild(elemento8);
			elementoA.appendChild(elemento9);
			elementoA.appendChild(elemento10);
			elementoA.appendChild(elemento11);
			elementoA.appendChild(id);
			// Child order of the use case element: nombre, esAbstracto, eventoActivacion,
			// frecuencia, unidadFrecuencia, precondicion, postcondicion, importancia, urgencia,
			// estadoDesarrollo, estabilidad, id, tipo. The step and exception elements follow
			// after these.
			elementoA.appendChild(tipo);

			// Holds one paso element per step, reachable by index i. The initial capacity equals
			// the step count, so no resizing happens while filling it.
			Vector<Element> paso = new Vector<Element>(cu.getPasoCU().size(), 1);
			for (int i = 0; i < cu.getPasoCU().size(); i++) {
				paso.add(document.createElement("paso"));
				String sele1 = "", sele2 = "";

				Element acc = document.createElement("accion");
				Text accion = document.createTextNode(cu.getPasoCU().get(i)
						.getAccion());

				Element cond = document.createElement("condicion");
				Text condicion = document.createTextNode(cu.getPasoCU().get(i)
						.getCondicion());

				Element ele1 = document.createElement("esCondicional");
				// A conditional step is marked "SI" and any other step "NO". The condition text
				// itself is written in the condicion child either way.
				if (!cu.getPasoCU().get(i).isEsCondicional())
					sele1 = "NO";
				else
					sele1 = "SI";
				Text txt1 = document.createTextNode(sele1);

				Element ele2 = document.createElement("tipoAccion");

				// The actor flag is checked before the system flag, so a step with both set reads
				// as an actor action. With neither set the text is empty. Example: an actor named
				// Cliente gives "El actor Cliente realiza la acción ".
				if (cu.getPasoCU().get(i).isAccion_actor())
					sele2 = "El actor "
							+ cu.getPasoCU().get(i).getActor()
							+ " realiza la acción ";
				else if (cu.getPasoCU().get(i).isAccion_sistema())
					sele2 = "El sistema realiza la acción ";

				Text txt2 = document.createTextNode(sele2);

				Element id_pas = document.createElement("id_pas");
				// id_pas is the step's stored numero_id. It differs from npaso, which is the
				// step's position in the list.
				Text txtid_pas = document.createTextNode(String.valueOf(cu
						.getPasoCU().get(i).getNumero_id()));

				Element npaso = document.createElement("npaso");
				// Gives the 1-based position of the step in this use case, for example "3. " for
				// the third step.
				Text txt_npaso = document.createTextNode((i + 1) + ". ");

				acc.appendChild(accion);
				cond.appendChild(condicion);
				ele1.appendChild(txt1);
				ele2.appendChild(txt2);
				id_pas.appendChild(txtid_pas);
				npaso.appendChild(txt_npaso);
				paso.elementAt(i).appendChild(acc);
				paso.elementAt(i).appendChild(cond);
				paso.elementAt(i).appendChild(ele1);
				paso.elementAt(i).appendChild(ele2);
				paso.elementAt(i).appendChild(id_pas);
				paso.elementAt(i).appendChild(npaso);

				// Exceptions of step i, one element each. The Vector is only used to reach each
				// new element by index j.
				Vector<Element> excepcion = new Vector<Element>(cu.getPasoCU()
						.get(i).getExcepcionCU().size(), 1);
				for (int j = 0; j < cu.getPasoCU().get(i).getExcepcionCU()
						.size(); j++) {
					String selec1 = "";
					excepcion.add(document.createElement("excepcion"));

					Element e_acc = document.createElement("e_accion");
					Text e_accion = document
							.createTextNode(cu.getPasoCU().get(i)
									.getExcepcionCU().get(j).getAccion());

					Element e_cond = document.createElement("e_condicion");
					Text e_condicion = document.createTextNode(cu.getPasoCU()
							.get(i).getExcepcionCU().get(j).getCondicion());

					Element e_term = document.createElement("e_terminacion");
					Text e_terminacion = document.createTextNode(cu
							.getPasoCU().get(i).getExcepcionCU().get(j)
							.getTerminacion());

					Element e_tipo = document.createElement("e_tipoAccion");

					// Same precedence as for steps: the actor flag wins over the system flag, and
					// the text is empty when neither is set. This text ends with a comma, unlike
					// the step form.
					if (cu.getPasoCU().get(i).getExcepcionCU().get(j)
							.isAccion_actor())
						selec1 = "El actor "
								+ cu.getPasoCU().get(i).getExcepcionCU().get(j)
										.getActor() + " realiza la acción, ";
					else if (cu.getPasoCU().get(i).getExcepcionCU().get(j)
							.isAccion_sistema())
						selec1 = "El sistema realiza la acción, ";
					Text e_txt1 = document.createTextNode(selec1);

					Element id_exc = document.createElement("id_exc");
					Text txtid_exc = document.createTextNode(String
							.valueOf(cu.getPasoCU().get(i).getExcepcionCU()
									.get(j).getNumero_id()));

					Element npaso2 = document.createElement("npaso2");
					// Holds the number of the owning step, not the exception's own position. Both
					// exceptions of step 2 get "2. ".
					Text txt_npaso2 = document.createTextNode(i + 1 + ". ");

					e_acc.appendChild(e_accion);
					e_cond.appendChild(e_condicion);
					e_term.appendChild(e_terminacion);
					e_tipo.appendChild(e_txt1);
					id_exc.appendChild(txtid_exc);
					npaso2.appendChild(txt_npaso2);
					excepcion.elementAt(j).appendChild(e_acc);
					excepcion.elementAt(j).appendChild(e_cond);
					excepcion.elementAt(j).appendChild(e_term);
					excepcion.elementAt(j).appendChild(e_tipo);
					excepcion.elementAt(j).appendChild(id_exc);
					excepcion.elementAt(j).appendChild(npaso2);

					// Exceptions are attached directly to the use case element, not inside their
					// paso, and before it. A step 2 with two exceptions yields the children
					// excepcion, excepcion, paso, so readers must pair them through npaso2 or
					// through document order.
					elementoA.appendChild(excepcion.get(j));
				}
				elementoA.appendChild(paso.elementAt(i));
			}

			// The element joins the DOM before serialization. If writing then fails, the element
			// still stays under raiz.
			raiz.appendChild(elementoA);

			// The whole document is serialized, not just the new element, so each call rewrites
			// everything that earlier calls added to this DOM.
			Source source = new DOMSource(document);
			Result console = new StreamResult(System.out);

			// A new Transformer with default output settings is made on each call. The same tree
			// is written first to result, then to standard output.
			Transformer transformer = TransformerFactory.newInstance()
					.newTransformer();
			transformer.transform(source, result);
			transformer.transform(source, console);

		} catch (Exception e) {
			// Any exception thrown while building or writing is only printed to standard error.
			// The caller gets no signal, and raiz may already hold the new element.
			System.err.println("Error: " + e);
		}
	}

	/**
	 * Writes one objective under raiz. Unlike the other writers, its subobjetivo children are
	 * appended first, before the objective's own fields, id and tipo. Output then follows the same
	 * path as every other writer.
	 */
	public void ObjetivotoXML(Objetivo obj, Result result, Document document,
			Element raiz) {
		try {
			Element elementoA;
			if (jerarquia) {
				elementoA = document.createElement("Objeto");
			} else {
				elementoA = document.createElement("G_Objetivo");
			}

			Element tipo = document.createElement("tipo");
			tipo.appendChild(document.createTextNode("Objetivo"));
			Element elemento1 = document.createElement("nombre");
			Text text1 = document.createTextNode(obj.getNombre());
			Element elemento2 = document.createElement("descripcion");
			Text text2 = document.createTextNode(obj.getDescripcion());
			Element elemento3 = document.createElement("importancia");
			Text text3 = document.createTextNode(obj.getImportancia());
			Element elemento4 = document.createElement("urgencia");
			Text text4 = document.createTextNode(obj.getUrgencia());
			Element elemento5 = document.createElement("estado_desarrollo");
			Text text5 = document.createTextNode(obj.getEstado_desarrollo());
			Element elemento6 = document.createElement("estabilidad");
			Text text6 = document.createTextNode(obj.getEstabilidad());
			Element elemento7 = document.createElement("id");
			Text text7 = document.createTextNode(String.valueOf(obj
					.getNumero_id()));
			Vector<Element> subobjetivo = new Vector<Element>(obj
					.getSubobjetivo().size(), 1);
			// Each subobjective's name comes from its toString() rather than getNombre, while its
			// description uses getDescripcion. Subobjectives carry no id in the XML.
			for (int i = 0; i < obj.getSubobjetivo().size(); i++) {
				subobjetivo.add(document.createElement("subobjetivo"));
				Element e_nombre = document.createElement("nombre");
				Text txte_nombre = document.createTextNode(obj
						.getSubobjetivo().get(i).toString());
				Element e_desc = document.createElement("descripcion");
				Text txte_desc = document.createTextNode(obj.getSubobjetivo()
						.get(i).getDescripcion());

				e_nombre.appendChild(txte_nombre);
				e_desc.appendChild(txte_desc);

				subobjetivo.elementAt(i).appendChild(e_nombre);
				subobjetivo.elementAt(i).appendChild(e_desc);
				elementoA.appendChild(subobjetivo.elementAt(i));
			}

			elemento1.appendChild(text1);
			elemento2.appendChild(text2);
			elemento3.appendChild(text3);
			elemento4.appendChild(text4);
			elemento5.appendChild(text5);
			elemento6.appendChild(text6);
			elemento7.appendChild(text7);

			elementoA.appendChild(elemento1);
			elementoA.appendChild(elemento2);
			elementoA.appendChild(elemento3);
			elementoA.appendChild(elemento4);
			elementoA.appendChild(elemento5);
			elementoA.appendChild(elemento6);
			elementoA.appendChild(elemento7);
			elementoA.appendChild(tipo);

			raiz.appendChild(elementoA);

			Source source = new DOMSource(document);
			Result console = new StreamResult(System.out);

			Transformer transformer = TransformerFactory.newInstance()
					.newTransformer();
			transformer.transform(source, result);
			transformer.transform(source, console);

		} catch (Exception e) {
			System.err.println("Error: " + e);
		}
	}

	/**
	 * Writes a meeting as nombre, lugar, fecha, hora, participantes, resultados, id and tipo. Date
	 * and time are copied exactly as stored. The attendees text goes under the tag participantes.
	 */
	public void ReuniontoXML(Reunion reu, Result result, Document document,
			Element raiz) {
		try {
			Element elementoA;
			if (jerarquia) {
				elementoA = document.createElement("Objeto");
			} else {
				elementoA = document.createElement("G_Reunion");
			}

			Element tipo = document.createElement("tipo");
			tipo.appendChild(document.createTextNode("Reunion"));
			Element elemento1 = document.createElement("nombre");
			Text text1 = document.createTextNode(reu.getNombre());
			Element elemento2 = document.createElement("lugar");
			Text text2 = document.createTextNode(reu.getLugar());
			Element elemento3 = document.createElement("fecha");
			Text text3 = document.createTextNode(reu.getFecha());
			Element elemento4 = document.createElement("hora");
			Text text4 = document.createTextNode(reu.getHora());
			Element elemento5 = document.createElement("participantes");
			Text text5 = document.createTextNode(reu
					.getParticipantes_asistentes());
			Element elemento6 = document.createElement("resultados");
			Text text6 = document.createTextNode(reu.getResultados());
			Element elemento7 = document.createElement("id");
			Text text7 = document.createTextNode(String.valueOf(reu
					.getNumero_id()));

			elemento1.appendChild(text1);
			elemento2.appendChild(text2);
			elemento3.appendChild(text3);
			elemento4.appendChild(text4);
			elemento5.appendChild(text5);
			elemento6.appendChild(text6);
			elemento7.appendChild(text7);

			elementoA.appendChild(elemento1);
			elementoA.appendChild(elemento2);
			elementoA.appendChild(elemento3);
			elementoA.appendChild(elemento4);
			elementoA.appendChild(elemento5);
			elementoA.appendChild(elemento6);
			elementoA.appendChild(elemento7);
			elementoA.appendChild(tipo);

			raiz.appendChild(elementoA);

			Source source = new DOMSource(document);
			Result console = new StreamResult(System.out);

			Transformer transformer = TransformerFactory.newInstance()
					.newTransformer();
			transformer.transform(source, result);
			transformer.transform(source, console);

		} catch (Exception e) {
			System.err.println("Error: " + e);
		}
	}

	/**
	 * Writes an organization and its participants. Here tipo is appended before the nested
	 * participante elements, so it is not the last child as in most writers. Each participant uses
	 * the tags PAR_nombre, rol, esCliente, esDesarrollador, esUsuario and id, while
	 * ParticipantetoXML writes the same person with different tags.
	 */
	public void OrganizaciontoXML(Organizacion org1, Result result,
			Document document, Element raiz) {
		try {
			Element elementoA;
			if (jerarquia) {
				elementoA = document.createElement("Objeto");
			} else {
				elementoA = document.createElement("G_Organizacion");
			}

			Element tipo = document.createElement("tipo");
			tipo.appendChild(document.createTextNode("Organizacion"));
			Element elemento1 = document.createElement("nombre");
			Text text1 = document.createTextNode(org1.getNombre());
			Element elemento2 = document.createElement("direccion");
			Text text2 = document.createTextNode(org1.getDireccion());
			Element elemento3 = document.createElement("telefono");
			Text text3 = document.createTextNode(org1.getTelefono());
			Element elemento4 = document.createElement("fax");
			Text text4 = document.createTextNode(org1.getFax());
			Element elemento5 = document.createElement("id");
			Text text5 = document.createTextNode(String.valueOf(org1
					.getNumero_id()));

			elemento1.appendChild(text1);
			elemento2.appendChild(text2);
			elemento3.appendChild(text3);
			elemento4.appendChild(text4);
			elemento5.appendChild(text5);

			elementoA.appendChild(elemento1);
			elementoA.appendChild(elemento2);
			elementoA.appendChild(elemento3);
			elementoA.appendChild(elemento4);
			elementoA.appendChild(elemento5);
			elementoA.appendChild(tipo);

			// One participante element per participant of this organization, kept by index so that
			// its children can be attached after they are built.
			Vector<Element> participante = new Vector<Element>(org1.getParticipantes().size(), 1);
			for (int i = 0; i < org1.getParticipantes().size(); i++) {
				String s_cliente = "";
				String s_desarrollador = "";
				String s_usuario = "";
				participante.add(document.createElement("participante"));
				Element nombre = document.createElement("PAR_nombre");
				Text nombre2 = document.createTextNode(org1.getParticipantes().get(i).getNombre());
				Element rol = document.createElement("rol");
				Text txtrol = document.createTextNode(org1.getParticipantes().get(i).getRol());
				Element id = document.createElement("id");
				Text txtid = document.createTextNode(String.valueOf(org1.getParticipantes().get(i).getNumero_id()));
				Element cliente = document.createElement("esCliente");
				// Each role flag is mapped on its own to "SI" or "NO". A participant can be
				// client, developer and user at once, or none of them.
				if (!org1.getParticipantes().get(i).isEsCliente())
					s_cliente = "NO";
				else
					s_cliente = "SI";
				Text txtesCliente = document.createTextNode(s_cliente);
				Element desarrollador = document.createElement("esDesarrollador");
				if (!org1.getParticipantes().get(i).isEsDesarrollador())
					s_desarrollador = "NO";
				else
					s_desarrollador = "SI";
				Text txtesDesarrollador = document.createTextNode(s_desarrollador);
				Element usuario = document.createElement("esUsuario");
				if (!org1.getParticipantes().get(i).isEsUsuario())
					s_usuario = "NO";
				else
					s_usuario = "SI";
				Text txtesUsuario = document.createTextNode(s_usuario);

				nombre.appendChild(nombre2);
				rol.appendChild(txtrol);
				cliente.appendChild(txtesCliente);
				desarrollador.appendChild(txtesDesarrollador);
				usuario.appendChild(txtesUsuario);
				id.appendChild(txtid);

				participante.elementAt(i).appendChild(nombre);
				participante.elementAt(i).appendChild(rol);
				participante.elementAt(i).appendChild(cliente);
				participante.elementAt(i).appendChild(desarrollador);
				participante.elementAt(i).appendChild(usuario);
				participante.elementAt(i).appendChild(id);
				elementoA.appendChild(participante.elementAt(i));

			}
			raiz.appendChild(elementoA);

			Source source = new DOMSource(document);
			Result console = new StreamResult(System.out);

			Transformer transformer = TransformerFactory.newInstance()
					.newTransformer();
			transformer.transform(source, result);
			transformer.transform(source, console);

		} catch (Exception e) {
			System.err.println("Error: " + e);
		}
	}

	/**
	 * Writes a single step as its own element. It always uses "Objeto", whatever jerarquia holds.
	 * The realizador text names only who acts, without the actor's name that CasodeUsotoXML
	 * includes.
	 */
	public void PasotoXML(PasoCU pas, Result result, Document document,
			Element raiz) {
		try {
			Element elementoA = document.createElement("Objeto");
			Element tipo = document.createElement("tipo");
			tipo.appendChild(document.createTextNode("Paso"));

			Element elemento1 = document.createElement("condicion");
			Text text1 = document.createTextNode(pas.getCondicion());
			Element elemento2 = document.createElement("accion");
			Text text2 = document.createTextNode(pas.getAccion());
			Element elemento3 = document.createElement("id");
			Text text3 = document
					.createTextNode(String.valueOf(pas.getNumero_id()));

			Element elemento4 = document.createElement("realizador");
			String realizador = "";
			// As in CasodeUsotoXML, the actor flag takes precedence over the system flag.
			// realizador stays empty when neither flag is set.
			if (pas.isAccion_actor())
				realizador = "el actor";
			else if (pas.isAccion_sistema())
				realizador = "el sistema";

			Text text4 = document.createTextNode(realizador);

			elemento1.appendChild(text1);
			elemento2.appendChild(text2);
			elemento3.appendChild(text3);
			elemento4.appendChild(text4);

			elementoA.appendChild(elemento1);
			elementoA.appendChild(elemento2);
			elementoA.appendChild(elemento3);
			elementoA.appendChild(elemento4);
			elementoA.appendChild(tipo);
			raiz.appendChild(elementoA);

			Source source = new DOMSource(document);
			Result console = new StreamResult(System.out);

			Transformer transformer = TransformerFactory.newInstance()
					.newTransformer();
			transformer.transform(source, result);
			transformer.transform(source, console);

		} catch (Exception e) {
			System.err.println("Error: " + e);
		}
	}

	/**
	 * Writes a single exception as an "Objeto" element whatever jerarquia holds. It has the same
	 * four fields as PasotoXML; unlike the nested form in CasodeUsotoXML, no terminacion text is
	 * written.
	 */
	public void ExcepciontoXML(ExcepcionCU exc, Result result,
			Document document, Element raiz) {
		try {
			Element elementoA = document.createElement("Objeto");
			Element tipo = document.createElement("tipo");
			tipo.appendChild(document.createTextNode("Excepcion"));

			Element elemento1 = document.createElement("condicion");
			Text text1 = document.createTextNode(exc.getCondicion());
			Element elemento2 = document.createElement("accion");
			Text text2 = document.createTextNode(exc.getAccion());
			Element elemento3 = document.createElement("id");
			Text text3 = document
					.createTextNode(String.valueOf(exc.getNumero_id()));

			Element elemento4 = document.createElement("realizador");
			String realizador = "";
			if (exc.isAccion_actor())
				realizador = "el actor";
			else if (exc.isAccion_sistema())
				realizador = "el sistema";

			Text text4 = document.createTextNode(realizador);

			elemento1.appendChild(text1);
			elemento2.appendChild(text2);
			elemento3.appendChild(text3);
			elemento4.appendChild(text4);

			elementoA.appendChild(elemento1);
			elementoA.appendChild(elemento2);
			elementoA.appendChild(elemento3);
			elementoA.appendChild(elemento4);
			elementoA.appendChild(tipo);
			raiz.appendChild(elementoA);

			Source source = new DOMSource(document);
			Result console = new StreamResult(System.out);

			Transformer transformer = TransformerFactory.newInstance()
					.newTransformer();
			transformer.transform(source, result);
			transformer.transform(source, console);

		} catch (Exception e) {
			System.err.println("Error: " + e);
		}
	}

	/**
	 * Writes a participant on its own with the tags nombre, rol, id, desarrollador, cliente and
	 * usuario. These names and their order differ from the participant elements inside
	 * OrganizaciontoXML.
	 */
	public void ParticipantetoXML(Participante par, Result result,
			Document document, Element raiz) {
		try {
			Element elementoA;
			if (jerarquia) {
				elementoA = document.createElement("Objeto");
			} else {
				elementoA = document.createElement("G_Participante");
			}

			Element tipo = document.createElement("tipo");
			tipo.appendChild(document.createTextNode("Participante"));
			Element elemento1 = document.createElement("nombre");
			Text text1 = document.createTextNode(par.getNombre());
			Element elemento2 = document.createElement("rol");
			Text text2 = document.createTextNode(par.getRol());
			Element elemento3 = document.createElement("id");
			Text text3 = document
					.createTextNode(String.valueOf(par.getNumero_id()));


			// Each flag becomes "SI" when set and "NO" otherwise. They are appended in the order
			// developer, client, user.
			String desarrollador = "";
			if (par.isEsDesarrollador())
				desarrollador = "SI";
			else
				desarrollador = "NO";

			Element elemento4 = document.createElement("desarrollador");
			Text text4 = document.createTextNode(desarrollador);

			String cliente = "";
			if (par.isEsCliente())
				cliente = "SI";
			else
				cliente = "NO";

			Element elemento5 = document.createElement("cliente");
			Text text5 = document.createTextNode(cliente);

			String usuario = "";
			if (par.isEsUsuario())
				usuario = "SI";
			else
				usuario = "NO";

			Element elemento6 = document.createElement("usuario");
			Text text6 = document.createTextNode(usuario);

			elemento1.appendChild(text1);
			elemento2.appendChild(text2);
			elemento3.appendChild(text3);
			elemento4.appendChild(text4);
			elemento5.appendChild(text5);
			elemento6.appendChild(text6);

			elementoA.appendChild(elemento1);
			elementoA.appendChild(elemento2);
			elementoA.appendChild(elemento3);
			elementoA.appendChild(elemento4);
			elementoA.appendChild(elemento5);
			elementoA.appendChild(elemento6);
			elementoA.appendChild(tipo);

			raiz.appendChild(elementoA);

			Source source = new DOMSource(document);
			Result console = new StreamResult(System.out);

			Transformer transformer = TransformerFactory.newInstance()
					.newTransformer();
			transformer.transform(source, result);
			transformer.transform(source, console);

		} catch (Exception e) {
			System.err.println("Error: " + e);
		}
	}

	/**
	 * Writes a functional requirement as nombre, descripcion, importancia, urgencia,
	 * estado_desarrollo, estabilidad, id, then tipo.
	 */
	public void RFuncionaltoXML(ReqFuncional rfu, Result result,
			Document document, Element raiz) {
		try {
			Element elementoA;
			if (jerarquia) {
				elementoA = document.createElement("Objeto");
			} else {
				elementoA = document.createElement("G_RFuncional");
			}

			Element tipo = document.createElement("tipo");
			tipo.appendChild(document.createTextNode("RFuncional"));
			Element elemento1 = document.createElement("nombre");
			Text text1 = document.createTextNode(rfu.getNombre());
			Element elemento2 = document.createElement("descripcion");
			Text text2 = document.createTextNode(rfu.getDescripcion());
			Element elemento3 = document.createElement("importancia");
			Text text3 = document.createTextNode(rfu.getImportancia());
			Element elemento4 = document.createElement("urgencia");
			Text text4 = document.createTextNode(rfu.getUrgencia());
			Element elemento5 = document.createElement("estado_desarrollo");
			Text text5 = document.createTextNode(rfu.getEstado_desarrollo());
			Element elemento6 = document.createElement("estabilidad");
			Text text6 = document.createTextNode(rfu.getEstabilidad());
			Element elemento7 = document.createElement("id");
			Text text7 = document.createTextNode(String.valueOf(rfu
					.getNumero_id()));

			elemento1.appendChild(text1);
			elemento2.appendChild(text2);
			elemento3.appendChild(text3);
			elemento4.appendChild(text4);
			elemento5.appendChild(text5);
			elemento6.appendChild(text6);
			elemento7.appendChild(text7);

			elementoA.appendChild(elemento1);
			elementoA.appendChild(elemento2);
			elementoA.appendChild(elemento3);
			elementoA.appendChild(elemento4);
			elementoA.appendChild(elemento5);
			elementoA.appendChild(elemento6);
			elementoA.appendChild(elemento7);
			elementoA.appendChild(tipo);

			raiz.appendChild(elementoA);

			Source source = new DOMSource(document);
			Result console = new StreamResult(System.out);

			Transformer transformer = TransformerFactory.newInstance()
					.newTransformer();
			transformer.transform(source, result);
			transformer.transform(source, console);

		} catch (Exception e) {
			System.err.println("Error: " + e);
		}
	}

	/**
	 * Uses the same layout as RFuncionaltoXML. Only the element name under jerarquia=false and the
	 * tipo text "RNoFuncional" tell the two kinds apart in the output.
	 */
	public void RNoFuncionaltoXML(ReqNoFuncional rnf, Result result,
			Document document, Element raiz) {
		try {
			Element elementoA;
			if (jerarquia) {
				elementoA = document.createElement("Objeto");
			} else {
				elementoA = document.createElement("G_RNoFuncional");
			}

			Element tipo = document.createElement("tipo");
			tipo.appendChild(document.createTextNode("RNoFuncional"));
			Element elemento1 = document.createElement("nombre");
			Text text1 = document.createTextNode(rnf.getNombre());
			Element elemento2 = document.createElement("descripcion");
			Text text2 = document.createTextNode(rnf.getDescripcion());
			Element elemento3 = document.createElement("importancia");
			Text text3 = document.createTextNode(rnf.getImportancia());
			Element elemento4 = document.createElement("urgencia");
			Text text4 = document.createTextNode(rnf.getUrgencia());
			Element elemento5 = document.createElement("estado_desarrollo");
			Text text5 = document.createTextNode(rnf.getEstado_desarrollo());
			Element elemento6 = document.createElement("estabilidad");
			Text text6 = document.createTextNode(rnf.getEstabilidad());
			Element elemento7 = document.createElement("id");
			Text text7 = document.createTextNode(String.valueOf(rnf
					.getNumero_id()));

			elemento1.appendChild(text1);
			elemento2.appendChild(text2);
			elemento3.appendChild(text3);
			elemento4.appendChild(text4);
			elemento5.appendChild(text5);
			elemento6.appendChild(text6);
			elemento7.appendChild(text7);

			elementoA.appendChild(elemento1);
			elementoA.appendChild(elemento2);
			elementoA.appendChild(elemento3);
			elementoA.appendChild(elemento4);
			elementoA.appendChild(elemento5);
			elementoA.appendChild(elemento6);
			elementoA.appendChild(elemento7);
			elementoA.appendChild(tipo);

			raiz.appendChild(elementoA);

			Source source = new DOMSource(document);
			Result console = new StreamResult(System.out);

			Transformer transformer = TransformerFactory.newInstance()
					.newTransformer();
			transformer.transform(source, result);
			transformer.transform(source, console);

		} catch (Exception e) {
			System.err.println("Error: " + e);
		}
	}

	/**
	 * Writes an information requirement starting with concepto. Its nombre is appended last, after
	 * the units, so its position differs from the other requirement writers.
	 */
	public void RInformaciontoXML(ReqInformacion rin, Result result,
			Document document, Element raiz) {
		try {
			Element elementoA;
			if (jerarquia) {
				elementoA = document.createElement("Objeto");
			} else {
				elementoA = document.createElement("G_RInformacion");
			}

			Element tipo = document.createElement("tipo");
			tipo.appendChild(document.createTextNode("RInformacion"));
			Element elemento1 = document.createElement("concepto");
			Text text1 = document.createTextNode(rin.getConcepto());
			Element elemento2 = document.createElement("valor_maximo");
			// The numeric limits are written as decimal text, for example 100 becomes "100". Their
			// units follow in separate unidad_maximo and unidad_medio elements.
			Text text2 = document.createTextNode(String.valueOf(rin
					.getValor_maximo()));
			Element elemento3 = document.createElement("importancia");
			Text text3 = document.createTextNode(rin.getImportancia());
			Element elemento4 = document.createElement("urgencia");
			Text text4 = document.createTextNode(rin.getUrgencia());
			Element elemento5 = document.createElement("estado_desarrollo");
			Text text5 = document.createTextNode(rin.getEstado_desarrollo());
			Element elemento6 = document.createElement("estabilidad");
			Text text6 = document.createTextNode(rin.getEstabilidad());
			Element elemento7 = document.createElement("id");
			Text text7 = document.createTextNode(String.valueOf(rin
					.getNumero_id()));
			Element elemento8 = document.createElement("valor_medio");
			Text text8 = document.createTextNode(String.valueOf(rin
					.getValor_medio()));
			Element elemento9 = document.createElement("unidad_maximo");
			Text text9 = document.createTextNode(String.valueOf(rin
					.getUnidad_maximo()));
			Element elemento10 = document.createElement("unidad_medio");
			Text text10 = document.createTextNode(String.valueOf(rin
					.getUnidad_medio()));
			Element elemento11 = document.createElement("nombre");
			Text text11 = document.createTextNode(rin.getNombre());

			elemento1.appendChild(text1);
			elemento2.appendChild(text2);
			elemento3.appendChild(text3);
			elemento4.appendChild(text4);
			elemento5.appendChild(text5);
			elemento6.appendChild(text6);
			elemento7.appendChild(text7);
			elemento8.appendChild(text8);
			elemento9.appendChild(text9);
			elemento10.appendChild(text10);
			elemento11.appendChild(text11);

			elementoA.appendChild(elemento1);
			elementoA.appendChild(elemento2);
			elementoA.appendChild(elemento3);
			elementoA.appendChild(elemento4);
			elementoA.appendChild(elemento5);
			elementoA.appendChild(elemento6);
			elementoA.appendChild(elemento7);
			elementoA.appendChild(elemento8);
			elementoA.appendChild(elemento9);
			elementoA.appendChild(elemento10);
			elementoA.appendChild(elemento11);
			elementoA.appendChild(tipo);

			raiz.appendChild(elementoA);

			Source source = new DOMSource(document);
			Result console = new StreamResult(System.out);

			Transformer transformer = TransformerFactory.newInstance()
					.newTransformer();
			transformer.transform(source, result);
			transformer.transform(source, console);

		} catch (Exception e) {
			System.err.println("Error: " + e);
		}
	}

	/**
	 * Writes a restriction requirement with the same field set and order as the functional and
	 * non-functional writers, under tipo "RRestriccion".
	 */
	public void RRestricciontoXML(ReqRestriccion rre, Result result,
			Document document, Element raiz) {
		try {
			Element elementoA;
			if (jerarquia) {
				elementoA = document.createElement("Objeto");
			} else {
				elementoA = document.createElement("G_RRestriccion");
			}

			Element tipo = document.createElement("tipo");
			tipo.appendChild(document.createTextNode("RRestriccion"));
			Element elemento1 = document.createElement("nombre");
			Text text1 = document.createTextNode(rre.getNombre());
			Element elemento2 = document.createElement("descripcion");
			Text text2 = document.createTextNode(rre.getDescripcion());
			Element elemento3 = document.createElement("importancia");
			Text text3 = document.createTextNode(rre.getImportancia());
			Element elemento4 = document.createElement("urgencia");
			Text text4 = document.createTextNode(rre.getUrgencia());
			Element elemento5 = document.createElement("estado_desarrollo");
			Text text5 = document.createTextNode(rre.getEstado_desarrollo());
			Element elemento6 = document.createElement("estabilidad");
			Text text6 = document.createTextNode(rre.getEstabilidad());
			Element elemento7 = document.createElement("id");
			Text text7 = document.createTextNode(String.valueOf(rre
					.getNumero_id()));

			elemento1.appendChild(text1);
			elemento2.appendChild(text2);
			elemento3.appendChild(text3);
			elemento4.appendChild(text4);
			elemento5.appendChild(text5);
			elemento6.appendChild(text6);
			elemento7.appendChild(text7);

			elementoA.appendChild(elemento1);
			elementoA.appendChild(elemento2);
			elementoA.appendChild(elemento3);
			elementoA.appendChild(elemento4);
			elementoA.appendChild(elemento5);
			elementoA.appendChild(elemento6);
			elementoA.appendChild(elemento7);
			elementoA.appendChild(tipo);

			raiz.appendChild(elementoA);

			Source source = new DOMSource(document);
			Result console = new StreamResult(System.out);

			Transformer transformer = TransformerFactory.newInstance()
					.newTransformer();
			transformer.transform(source, result);
			transformer.transform(source, console);

		} catch (Exception e) {
			System.err.println("Error: " + e);
		}
	}

	/**
	 * A section carries only its name and tipo, with no id element, so a section read back from
	 * this XML cannot be matched to BuscarSEC by id.
	 */
	public void SecciontoXML(Seccion sec, Result result, Document document,
			Element raiz) {
		try {
			Element elementoA;
			if (jerarquia) {
				elementoA = document.createElement("Objeto");
			} else {
				elementoA = document.createElement("G_Seccion");
			}

			Element tipo = document.createElement("tipo");
			tipo.appendChild(document.createTextNode("Seccion"));
			Element elemento1 = document.createElement("nombre");
			Text text1 = document.createTextNode(sec.getNombre());

			elemento1.appendChild(text1);

			elementoA.appendChild(elemento1);
			elementoA.appendChild(tipo);

			raiz.appendChild(elementoA);

			Source source = new DOMSource(document);
			Result console = new StreamResult(System.out);

			Transformer transformer = TransformerFactory.newInstance()
					.newTransformer();
			transformer.transform(source, result);
			transformer.transform(source, console);

		} catch (Exception e) {
			System.err.println("Error: " + e);
		}
	}

	/**
	 * Writes a marker element for the document itself. It has no fields, only the tipo "Documento"
	 * child, and none of the collections are serialized by this call.
	 */
	public void DocumentotoXML(Result result, Document document, Element raiz) {
		try {
			Element elementoA;
			if (jerarquia) {
				elementoA = document.createElement("Objeto");
			} else {
				elementoA = document.createElement("G_Documento");
			}

			Element tipo = document.createElement("tipo");
			tipo.appendChild(document.createTextNode("Documento"));
			elementoA.appendChild(tipo);

			raiz.appendChild(elementoA);

			Source source = new DOMSource(document);
			Result console = new StreamResult(System.out);

			Transformer transformer = TransformerFactory.newInstance()
					.newTransformer();
			transformer.transform(source, result);
			transformer.transform(source, console);

		} catch (Exception e) {
			System.err.println("Error: " + e);
		}
	}

	/**
	 * Writes a paragraph's name and text. As with sections, no id element is written.
	 */
	public void ParrafotoXML(Parrafo prf, Result result, Document document,
			Element raiz) {
		try {
			Element elementoA;
			if (jerarquia) {
				elementoA = document.createElement("Objeto");
			} else {
				elementoA = document.createElement("G_Parrafo");
			}

			Element tipo = document.createElement("tipo");
			tipo.appendChild(document.createTextNode("Parrafo"));
			Element elemento1 = document.createElement("nombre");
			Text text1 = document.createTextNode(prf.getNombre());
			Element elemento2 = document.createElement("parrafo");
			Text text2 = document.createTextNode(prf.getParrafo());

			elemento1.appendChild(text1);
			elemento2.appendChild(text2);

			elementoA.appendChild(elemento1);
			elementoA.appendChild(elemento2);
			elementoA.appendChild(tipo);

			raiz.appendChild(elementoA);

			Source source = new DOMSource(document);
			Result console = new StreamResult(System.out);

			Transformer transformer = TransformerFactory.newInstance()
					.newTransformer();
			transformer.transform(source, result);
			transformer.transform(source, console);

		} catch (Exception e) {
			System.err.println("Error: " + e);
		}
	}

	/**
	 * Writes an actor as nombre, descripcion, id and tipo. Its origin and destination link lists
	 * are not included.
	 */
	public void ActortoXML(Actor act, Result result, Document document,
			Element raiz) {
		try {
			Element elementoA;
			if (jerarquia) {
				elementoA = document.createElement("Objeto");
			} else {
				elementoA = document.createElement("G_Actor");
			}

			Element tipo = document.createElement("tipo");
			tipo.appendChild(document.createTextNode("Actor"));
			Element elemento1 = document.createElement("nombre");
			Text text1 = document.createTextNode(act.getNombre());
			Element elemento2 = document.createElement("descripcion");
			Text text2 = document.createTextNode(act.getDescripcion());
			Element id = document.createElement("id");
			Text txtid = document
					.createTextNode(String.valueOf(act.getNumero_id()));

			elemento1.appendChild(text1);
			elemento2.appendChild(text2);
			id.appendChild(txtid);

			elementoA.appendChild(elemento1);
			elementoA.appendChild(elemento2);
			elementoA.appendChild(id);
			elementoA.appendChild(tipo);

			raiz.appendChild(elementoA);

			Source source = new DOMSource(document);
			Result console = new StreamResult(System.out);

			Transformer transformer = TransformerFactory.newInstance()
					.newTransformer();
			transformer.transform(source, result);
			transformer.transform(source, console);

		} catch (Exception e) {
			System.err.println("Error: " + e);
		}
	}

	/**
	 * Writes a traceability matrix. Rows and columns are the elements listado expands from the
	 * matrix's kind labels, at the moment of writing. Each fila holds one rastreabilidad cell per
	 * column followed by nom_fila. The columna elements come after all rows, then nombre, id and
	 * tipo. Example: 2 rows and 3 columns give 2 fila elements of 3 cells each, then 3 columna
	 * elements.
	 */
	public void MatriztoXML(Matriz mat, Result result, Document document,
			Element raiz) {
		try {
			ArrayList<Rastreable> fila = listado(mat.getMfila());
			ArrayList<Rastreable> columna = listado(mat.getMcolumna());
			Element elementoA;
			if (jerarquia) {
				elementoA = document.createElement("Objeto");
			} else {
				elementoA = document.createElement("G_Matriz");
			}

			Element tipo = document.createElement("tipo");
			tipo.appendChild(document.createTextNode("Matriz"));
			Element elemento1 = document.createElement("nombre");
			// The matrix name is written from toString(), not getNombre.
			Text text1 = document.createTextNode(mat.toString());
			Element id = document.createElement("id");
			Text txtid = document
					.createTextNode(String.valueOf(mat.getNumero_id()));

			// One fila element per row element, kept by index i so that cells and the row name can
			// be attached to it.
			Vector<Element> vfila = new Vector<Element>(fila.size(), 1);
			for (int i = 0; i < fila.size(); i++) {
				vfila.add(document.createElement("fila"));
				Element e_nfila = document.createElement("nom_fila");
				Text txte_nfila = document.createTextNode(fila.get(i)
						.toString());


				// Adds one cell per column. So every fila has exactly columna.size() cells, in
				// column order, and a matrix with no columns has rows with no cells.
				for (int j = 0; j < columna.size(); j++) {
					Element e_rastreabilidad = document
							.createElement("rastreabilidad");
					Element e_rastreable = document.createElement("rastreable");

					// Traceability is checked from the column's side: the row element's toString
					// text is passed to the column element's buscarOrigen. The cell reads "SI"
					// when that returns true and "NO" otherwise.
					if (columna.get(j).buscarOrigen(fila.get(i).toString())) {
						Text txte_rastreable = document.createTextNode("SI");
						e_rastreable.appendChild(txte_rastreable);
					} else {
						Text txte_rastreable = document.createTextNode("NO");
						e_rastreable.appendChild(txte_rastreable);
					}

					e_rastreabilidad.appendChild(e_rastreable);
					vfila.elementAt(i).appendChild(e_rastreabilidad);
				}

				e_nfila.appendChild(txte_nfila);
				// nom_fila is appended after the cells, so it is the last child of each fila.
				vfila.elementAt(i).appendChild(e_nfila);
				elementoA.appendChild(vfila.elementAt(i));
			}

			// Column headers are written as separate columna elements holding only nom_colum.
			// Readers must match them to cells by position.
			Vector<Element> vcolumna = new Vector<Element>(columna.size(), 1);
			for (int i = 0; i < columna.size(); i++) {
				vcolumna.add(document.createElement("columna"));
				Element e_ncolum = document.createElement("nom_colum");
				Text txte_ncolum = document.createTextNode(columna.get(i)
						.toString());

				e_ncolum.appendChild(txte_ncolum);
				vcolumna.elementAt(i).appendChild(e_ncolum);
				elementoA.appendChild(vcolumna.elementAt(i));
			}

			elemento1.appendChild(text1);
			id.appendChild(txtid);

			elementoA.appendChild(elemento1);
			elementoA.appendChild(id);
			elementoA.appendChild(tipo);

			raiz.appendChild(elementoA);

			Source source = new DOMSource(document);
			Result console = new StreamResult(System.out);

			Transformer transformer = TransformerFactory.newInstance()
					.newTransformer();
			transformer.transform(source, result);
			transformer.transform(source, console);

		} catch (Exception e) {
			System.err.println("Error: " + e);
		}
	}

	/**
	 * Writes an image's name, its path text exactly as stored, its id and tipo. The image file
	 * itself is not read.
	 */
	public void ImagentoXML(Imagen img, Result result, Document document,
			Element raiz) {
		try {
			Element elementoA;
			if (jerarquia) {
				elementoA = document.createElement("Objeto");
			} else {
				elementoA = document.createElement("G_Imagen");
			}

			Element tipo = document.createElement("tipo");
			tipo.appendChild(document.createTextNode("Imagen"));
			Element elemento1 = document.createElement("nombre");
			Text text1 = document.createTextNode(img.getNombre());
			Element elemento2 = document.createElement("ruta");
			Text text2 = document.createTextNode(img.getRuta());
			Element elemento7 = document.createElement("id");
			Text text7 = document.createTextNode(String.valueOf(img
					.getNumero_id()));

			elemento1.appendChild(text1);
			elemento2.appendChild(text2);
			elemento7.appendChild(text7);

			elementoA.appendChild(elemento1);
			elementoA.appendChild(elemento2);
			elementoA.appendChild(elemento7);
			elementoA.appendChild(tipo);

			raiz.appendChild(elementoA);

			Source source = new DOMSource(document);
			Result console = new StreamResult(System.out);

			Transformer transformer = TransformerFactory.newInstance()
					.newTransformer();
			transformer.transform(source, result);
			transformer.transform(source, console);

		} catch (Exception e) {
			System.err.println("Error: " + e);
		}
	}

	/**
	 * Parses ident with Integer.parseInt, so non-numeric text throws NumberFormatException to the
	 * caller. The list is scanned in order and the scan stops at the first matching id, so with
	 * duplicate ids the earliest wins. Returns null on no match or an empty list.
	 */
	public CasodeUso BuscarCU(String ident) {
		int id = Integer.parseInt(ident);
		boolean encontrado = false;
		CasodeUso cu = null;

		// The loop condition tests encontrado, so the scan ends right after the first match
		// instead of running to the end.
		for (int i = 0; encontrado == false && i < mCasodeUso.size(); i++) {
			if (mCasodeUso.get(i).getNumero_id() == id) {
				encontrado = true;
				cu = mCasodeUso.get(i);
			}
		}
		return cu;
	}

	/**
	 * Same parsing and first-match rules as BuscarCU, applied to the meeting list.
	 */
	public Reunion BuscarREU(String ident) {
		int id = Integer.parseInt(ident);
		boolean encontrado = false;
		Reunion reu = null;

		for (int i = 0; encontrado == false && i < mReunion.size(); i++) {
			if (mReunion.get(i).getNumero_id() == id) {
				encontrado = true;
				reu = mReunion.get(i);
			}
		}
		return reu;
	}

	/**
	 * Same parsing and first-match rules, over the organization list.
	 */
	public Organizacion BuscarORG(String ident) {
		int id = Integer.parseInt(ident);
		boolean encontrado = false;
		Organizacion org = null;

		for (int i = 0; encontrado == false && i < mOrganizacion.size(); i++) {
			if (mOrganizacion.get(i).getNumero_id() == id) {
				encontrado = true;
				org = mOrganizacion.get(i);
			}
		}
		return org;
	}

	/**
	 * Searches the steps of every use case in turn. A step id is matched across all use cases, and
	 * the first match in use case order, then step order, wins. Returns null when no step has the
	 * id.
	 */
	public PasoCU BuscarPAS(String ident) {
		int id = Integer.parseInt(ident);
		boolean encontrado = false;
		int j = 0;
		PasoCU pas = null;

		for (int i = 0; encontrado == false && i < mCasodeUso.size(); i++) {
			j = 0;
			// j restarts at 0 for each use case. Both loops check encontrado, so the search ends
			// at the first match.
			while (encontrado == false && j < mCasodeUso.get(i).getPasoCU().size()) {
				if (mCasodeUso.get(i).getPasoCU().get(j).getNumero_id() == id) {
					encontrado = true;
					pas = mCasodeUso.get(i).getPasoCU().get(j);
				}
				j++;
			}
		}
		return pas;
	}

	/**
	 * Searches three levels deep: use cases, their steps, then each step's exceptions. j is reset
	 * per use case and z per step, and every loop stops once encontrado is set.
	 */
	public ExcepcionCU BuscarEXC(String ident) {
		int id = Integer.parseInt(ident);
		boolean encontrado = false;
		int j = 0;
		int z = 0;
		ExcepcionCU exc = null;

		for (int i = 0; encontrado == false && i < mCasodeUso.size(); i++) {
			j = 0;
			while (encontrado == false && j < mCasodeUso.get(i).getPasoCU().size()) {
				z = 0;
				while (encontrado == false && z < mCasodeUso.get(i).getPasoCU().get(j).getExcepcionCU().size()) {
					if (mCasodeUso.get(i).getPasoCU().get(j).getExcepcionCU().get(z).getNumero_id() == id) {
						encontrado = true;
						exc = mCasodeUso.get(i).getPasoCU().get(j).getExcepcionCU().get(z);
					}
					z++;
				}
				j++;
			}
		}

		return exc;
	}

	/**
	 * Searches the participants of every organization in order and returns the first whose id
	 * matches, or null.
	 */
	public Participante BuscarPAR(String ident) {
		int id = Integer.parseInt(ident);
		boolean encontrado = false;
		int j = 0;
		Participante par = null;

		for (int i = 0; encontrado == false && i < mOrganizacion.size(); i++) {
			j = 0;
			while (encontrado == false && j < mOrganizacion.get(i).getParticipantes().size()) {
				if (mOrganizacion.get(i).getParticipantes().get(j).getNumero_id() == id) {
					encontrado = true;
					par = mOrganizacion.get(i).getParticipantes().get(j);
				}
				j++;
			}
		}

		return par;
	}

	/**
	 * Same parsing and first-match rules, over the objective list.
	 */
	public Objetivo BuscarOBJ(String ident) {
		int id = Integer.parseInt(ident);
		boolean encontrado = false;
		Objetivo obj = null;

		for (int i = 0; encontrado == false && i < mObjetivo.size(); i++) {
			if (mObjetivo.get(i).getNumero_id() == id) {
				encontrado = true;
				obj = mObjetivo.get(i);
			}
		}
		return obj;
	}

	/**
	 * Scans the shared requirement list and skips other kinds, even ones with the same id. rfu
	 * takes each ReqFuncional examined, not only a match, so after a failed scan it still holds
	 * the last one seen.
	 */
	public ReqFuncional BuscarRFU(String ident) {
		int id = Integer.parseInt(ident);
		boolean encontrado = false;
		ReqFuncional rfu = null;

		for (int i = 0; encontrado == false && i < mRequisito.size(); i++) {
			if (mRequisito.get(i) instanceof ReqFuncional) {
				rfu = (ReqFuncional) mRequisito.get(i);
				if (rfu.getNumero_id() == id)
					encontrado = true;
			}
		}

		// This reset is what makes a miss return null rather than the last functional requirement
		// examined.
		if (encontrado == false)
			rfu = null;

		return rfu;
	}

	/**
	 * Same scan as BuscarRFU, restricted to non-functional requirements. The null reset below
	 * again clears the last candidate examined.
	 */
	public ReqNoFuncional BuscarRNF(String ident) {
		int id = Integer.parseInt(ident);
		boolean encontrado = false;
		ReqNoFuncional rnf = null;

		for (int i = 0; encontrado == false && i < mRequisito.size(); i++) {
			if (mRequisito.get(i) instanceof ReqNoFuncional) {
				rnf = (ReqNoFuncional) mRequisito.get(i);
				if (rnf.getNumero_id() == id)
					encontrado = true;
			}
		}

		if (encontrado == false)
			rnf = null;

		return rnf;
	}

	/**
	 * Same scan as BuscarRFU for information requirements, including the reset on a miss.
	 */
	public ReqInformacion BuscarRIN(String ident) {
		int id = Integer.parseInt(ident);
		boolean encontrado = false;
		ReqInformacion rin = null;

		for (int i = 0; encontrado == false && i < mRequisito.size(); i++) {
			if (mRequisito.get(i) instanceof ReqInformacion) {
				rin = (ReqInformacion) mRequisito.get(i);
				if (rin.getNumero_id() == id)
					encontrado = true;
			}
		}

		if (encontrado == false)
			rin = null;

		return rin;
	}

	/**
	 * Same scan as BuscarRFU for restriction requirements, including the reset on a miss.
	 */
	public ReqRestriccion BuscarRRE(String ident) {
		int id = Integer.parseInt(ident);
		boolean encontrado = false;
		ReqRestriccion rre = null;

		for (int i = 0; encontrado == false && i < mRequisito.size(); i++) {
			if (mRequisito.get(i) instanceof ReqRestriccion) {
				rre = (ReqRestriccion) mRequisito.get(i);
				if (rre.getNumero_id() == id)
					encontrado = true;
			}
		}

		if (encontrado == false)
			rre = null;

		return rre;
	}

	/**
	 * Same parsing and first-match rules, over the image list.
	 */
	public Imagen BuscarIMG(String ident) {
		int id = Integer.parseInt(ident);
		boolean encontrado = false;
		Imagen img = null;

		for (int i = 0; encontrado == false && i < mImagen.size(); i++) {
			if (mImagen.get(i).getNumero_id() == id) {
				encontrado = true;
				img = mImagen.get(i);
			}
		}
		return img;
	}

	/**
	 * Same parsing and first-match rules, over the section list.
	 */
	public Seccion BuscarSEC(String ident) {
		int id = Integer.parseInt(ident);
		boolean encontrado = false;
		Seccion sec = null;

		for (int i = 0; encontrado == false && i < mSeccion.size(); i++) {
			if (mSeccion.get(i).getNumero_id() == id) {
				encontrado = true;
				sec = mSeccion.get(i);
			}
		}
		return sec;
	}

	/**
	 * Same parsing and first-match rules, over the paragraph list.
	 */
	public Parrafo BuscarPRF(String ident) {
		int id = Integer.parseInt(ident);
		boolean encontrado = false;
		Parrafo prf = null;

		for (int i = 0; encontrado == false && i < mParrafo.size(); i++) {
			if (mParrafo.get(i).getNumero_id() == id) {
				encontrado = true;
				prf = mParrafo.get(i);
			}
		}
		return prf;
	}

	/**
	 * Same parsing and first-match rules, over the actor list.
	 */
	public Actor BuscarACT(String ident) {
		int id = Integer.parseInt(ident);
		boolean encontrado = false;
		Actor act = null;

		for (int i = 0; encontrado == false && i < mActor.size(); i++) {
			if (mActor.get(i).getNumero_id() == id) {
				encontrado = true;
				act = mActor.get(i);
			}
		}
		return act;
	}

	/**
	 * Same parsing and first-match rules. It reads the matrix list through getmMatriz on each
	 * access.
	 */
	public Matriz BuscarMAT(String ident) {
		int id = Integer.parseInt(ident);
		boolean encontrado = false;
		Matriz mat = null;

		for (int i = 0; encontrado == false && i < getmMatriz().size(); i++) {
			if (getmMatriz().get(i).getNumero_id() == id) {
				encontrado = true;
				mat = getmMatriz().get(i);
			}
		}
		return mat;
	}

	/**
	 * Replaces the meeting list that BuscarREU and getmReunion use.
	 */
	public void setmReunion(ArrayList<Reunion> mReunion) {
		this.mReunion = mReunion;
	}

	public ArrayList<Organizacion> getmOrganizacion() {
		return mOrganizacion;
	}

	/**
	 * Replaces the organization list, which also changes which participants BuscarPAR can find.
	 */
	public void setmOrganizacion(ArrayList<Organizacion> mOrganizacion) {
		this.mOrganizacion = mOrganizacion;
	}

	public ArrayList<Objetivo> getmObjetivo() {
		return mObjetivo;
	}

	/**
	 * Replaces the objective list used by BuscarOBJ, listado and the "[OBJ]" link methods.
	 */
	public void setMObjetivo(ArrayList<Objetivo> mObjetivo) {
		this.mObjetivo = mObjetivo;
	}

	public ArrayList<Parrafo> getmParrafo() {
		return mParrafo;
	}

	public ArrayList<Seccion> getmSeccion() {
		return mSeccion;
	}

	public ArrayList<Actor> getmActor() {
		return mActor;
	}

	public ArrayList<Imagen> getmImagen() {
		return mImagen;
	}

	/**
	 * Creates a new EntityManagerFactory for the "HGRequisitosPU" unit on every call, stores the
	 * object in one transaction and closes the factory. On failure the stack trace is printed and
	 * a transaction still active is rolled back. Nothing is rethrown, so callers cannot tell
	 * whether the object was stored.
	 */
	public void persist(Object object) {
		EntityManagerFactory emf = Persistence
				.createEntityManagerFactory("HGRequisitosPU");
		EntityManager em = emf.createEntityManager();
		// Factory creation and begin sit outside the try block. Exceptions from them reach the
		// caller instead of being printed.
		em.getTransaction().begin();
		try {
			em.persist(object);
			em.getTransaction().commit();
		} catch (Exception e) {
			e.printStackTrace();
			if (em.getTransaction().isActive()) {
				em.getTransaction().rollback();
			}
		} finally {
			em.close();
			emf.close();
		}
	}

	/**
	 * Expands kind labels into elements. For each label, the first substring test below that
	 * matches adds every element of that kind; a label that matches none adds nothing. Labels are
	 * handled in order, and a repeated label adds its elements again. Example: ["Objetivo",
	 * "Actor"] with two objectives and one actor gives three items, the objectives first.
	 */
	public ArrayList<Rastreable> listado(ArrayList<String> nombre_elementos) {
		ArrayList<Rastreable> resultado = new ArrayList<Rastreable>();

		for (int i = 0; i < nombre_elementos.size(); i++) {
			// Matching uses contains, so a label only needs to include the kind name. Because the
			// tests run in this order, a label containing both "Objetivo" and "Actor" counts as
			// objectives only.
			if (nombre_elementos.get(i).contains("Objetivo")) {
				for (int j = 0; j < getmObjetivo().size(); j++) {
					resultado.add(getmObjetivo().get(j));
				}
			} else if (nombre_elementos.get(i).contains(
					"Requisito de información")) {
				// Requirement kinds are picked out of the shared list by class. The accented
				// spelling in the label must match exactly for the test to succeed.
				for (int j = 0; j < getmRequisito().size(); j++) {
					if (getmRequisito().get(j) instanceof ReqInformacion)
						resultado.add(getmRequisito().get(j));
				}
			} else if (nombre_elementos.get(i).contains(
					"Requisito de restricción")) {
				for (int j = 0; j < getmRequisito().size(); j++) {
					if (getmRequisito().get(j) instanceof ReqRestriccion)
						resultado.add(getmRequisito().get(j));
				}
			} else if (nombre_elementos.get(i).contains("Requisito funcional")) {
				// "Requisito no funcional" does not contain "Requisito funcional", because "no "
				// sits between the words, so these two tests never both match.
				for (int j = 0; j < getmRequisito().size(); j++) {
					if (getmRequisito().get(j) instanceof ReqFuncional)
						resultado.add(getmRequisito().get(j));
				}
			} else if (nombre_elementos.get(i)
					.contains("Requisito no funcional")) {
				for (int j = 0; j < getmRequisito().size(); j++) {
					if (getmRequisito().get(j) instanceof ReqNoFuncional)
						resultado.add(getmRequisito().get(j));
				}
			} else if (nombre_elementos.get(i).contains("Actor")) {
				for (int j = 0; j < getmActor().size(); j++) {
					resultado.add(getmActor().get(j));
				}
			} else if (nombre_elementos.get(i).contains("Imagen")) {
				for (int j = 0; j < getmImagen().size(); j++) {
					resultado.add(getmImagen().get(j));
				}
			} else if (nombre_elementos.get(i).contains("Párrafo")) {
				// The label test needs the accented "Párrafo"; a label without the accent matches
				// nothing and adds no paragraphs.
				for (int j = 0; j < getmParrafo().size(); j++) {
					resultado.add(getmParrafo().get(j));
				}
			}
		}
		return resultado;
	}

	public ArrayList<Matriz> getmMatriz() {
		return mMatriz;
	}

	public void setmMatriz(ArrayList<Matriz> mMatriz) {
		this.mMatriz = mMatriz;
	}

	/**
	 * Records origen as a source of the element named by the destino label, by appending origen's
	 * toString text to that element's origin list. An unrecognised prefix does nothing. If no
	 * element of that kind has the id, the lookup returns null and the next call throws
	 * NullPointerException.
	 */
	public void enlace_rastrea_destino(Object origen, String destino) {
		String identificador = destino;
		int inicio = identificador.indexOf("-");
		int fin = identificador.indexOf(" ");

		// The id is the text between the first '-' and the first space. For "[RFU]-12 Login",
		// inicio is 5 and fin is 8, giving "12". A label with no space, or with its first space
		// before the dash, makes substring throw.
		String id = identificador.substring(inicio + 1, fin);

		// The bracketed prefix picks the kind. Only objectives, the four requirement kinds,
		// actors, images and paragraphs can be linked; use cases, meetings and other kinds fall
		// through untouched.
		if (identificador.startsWith("[OBJ]")) {
			Objetivo obj = BuscarOBJ(id);
			obj.getmOrigen().add(origen.toString());
		} else if (identificador.startsWith("[RFU]")) {
			ReqFuncional rfu = BuscarRFU(id);
			rfu.getmOrigen().add(origen.toString());
		} else if (identificador.startsWith("[RNF]")) {
			ReqNoFuncional rnf = BuscarRNF(id);
			rnf.getmOrigen().add(origen.toString());
		} else if (identificador.startsWith("[RIN]")) {
			ReqInformacion rin = BuscarRIN(id);
			rin.getmOrigen().add(origen.toString());
		} else if (identificador.startsWith("[RRE]")) {
			ReqRestriccion rre = BuscarRRE(id);
			rre.getmOrigen().add(origen.toString());
		} else if (identificador.startsWith("[ACT]")) {
			Actor act = BuscarACT(id);
			act.getmOrigen().add(origen.toString());
		} else if (identificador.startsWith("[IMG]")) {
			Imagen img = BuscarIMG(id);
			img.getmOrigen().add(origen.toString());
		} else if (identificador.startsWith("[PRF]")) {
			Parrafo prf = BuscarPRF(id);
			prf.getmOrigen().add(origen.toString());
		}
	}

	/**
	 * Mirror of enlace_rastrea_destino: appends destino's toString text to the destination list of
	 * the element named by the origen label. Neither method calls the other, so a link is recorded
	 * on both ends only when a caller makes both calls. Label parsing and failures are the same.
	 */
	public void enlace_rastrea_origen(String origen, Object destino) {
		String identificador = origen;
		int inicio = identificador.indexOf("-");
		int fin = identificador.indexOf(" ");

		String id = identificador.substring(inicio + 1, fin);

		// The origen label is parsed only after its id has been cut out, so substring errors
		// happen even when the prefix is one these branches ignore.
		if (identificador.startsWith("[OBJ]")) {
			Objetivo obj = BuscarOBJ(id);
			obj.getmDestino().add(destino.toString());
		} else if (identificador.startsWith("[RFU]")) {
			ReqFuncional rfu = BuscarRFU(id);
			rfu.getmDestino().add(destino.toString());
		} else if (identificador.startsWith("[RNF]")) {
			ReqNoFuncional rnf = BuscarRNF(id);
			rnf.getmDestino().add(destino.toString());
		} else if (identificador.startsWith("[RIN]")) {
			ReqInformacion rin = BuscarRIN(id);
			rin.getmDestino().add(destino.toString());
		} else if (identificador.startsWith("[RRE]")) {
			ReqRestriccion rre = BuscarRRE(id);
			rre.getmDestino().add(destino.toString());
		} else if (identificador.startsWith("[ACT]")) {
			Actor act = BuscarACT(id);
			act.getmDestino().add(destino.toString());
		} else if (identificador.startsWith("[IMG]")) {
			Imagen img = BuscarIMG(id);
			img.getmDestino().add(destino.toString());
		} else if (identificador.startsWith("[PRF]")) {
			Parrafo prf = BuscarPRF(id);
			prf.getmDestino().add(destino.toString());
		}
	}

	/**
	 * Reports which XML naming the writers will use on their next call.
	 */
	public boolean isJerarquia() {
		return jerarquia;
	}

	/**
	 * Affects only later *toXML calls. Elements already in a DOM keep the names they were written
	 * with.
	 */
	public void setJerarquia(boolean jerarquia) {
		this.jerarquia = jerarquia;
	}

	/**
	 * Undoes enlace_rastrea_destino: removes origen from the origin list of the element named by
	 * the destino label. The removal compares with equals, so origen must be the same text that
	 * was added, the source's toString at linking time. Label parsing and its failures match the
	 * linking methods.
	 */
	public void limpiar_origenes(String origen, String destino) {
		String identificador = destino;
		int inicio = identificador.indexOf("-");
		int fin = identificador.indexOf(" ");

		String id = identificador.substring(inicio + 1, fin);

		if (identificador.startsWith("[OBJ]")) {
			Objetivo obj = BuscarOBJ(id);
			// An origen text not in the list leaves the list unchanged, and no error is raised.
			obj.getmOrigen().remove(origen);
		} else if (identificador.startsWith("[RFU]")) {
			ReqFuncional rfu = BuscarRFU(id);
			rfu.getmOrigen().remove(origen);
		} else if (identificador.startsWith("[RNF]")) {
			ReqNoFuncional rnf = BuscarRNF(id);
			rnf.getmOrigen().remove(origen);
		} else if (identificador.startsWith("[RIN]")) {
			ReqInformacion rin = BuscarRIN(id);
			rin.getmOrigen().remove(origen);
		} else if (identificador.startsWith("[RRE]")) {
			ReqRestriccion rre = BuscarRRE(id);
			rre.getmOrigen().remove(origen);
		} else if (identificador.startsWith("[ACT]")) {
			Actor act = BuscarACT(id);
			act.getmOrigen().remove(origen);
		} else if (identificador.startsWith("[IMG]")) {
			Imagen img = BuscarIMG(id);
			img.getmOrigen().remove(origen);
		} else if (identificador.startsWith("[PRF]")) {
			Parrafo prf = BuscarPRF(id);
			prf.getmOrigen().remove(origen);
		}
	}

	/**
	 * Undoes enlace_rastrea_origen: here the origen label names the element, and destino is the
	 * text removed from its destination list. The text must equal what was added, and parsing
	 * works as in the other link methods.
	 */
	public void limpiar_destinos(String origen, String destino) {
		String identificador = origen;
		int inicio = identificador.indexOf("-");
		int fin = identificador.indexOf(" ");

		String id = identificador.substring(inicio + 1, fin);

		if (identificador.startsWith("[OBJ]")) {
			Objetivo obj = BuscarOBJ(id);
			// Removal leaves the list unchanged when destino was never added, so clearing a link
			// twice is harmless.
			obj.getmDestino().remove(destino);
		} else if (identificador.startsWith("[RFU]")) {
			ReqFuncional rfu = BuscarRFU(id);
			rfu.getmDestino().remove(destino);
		} else if (identificador.startsWith("[RNF]")) {
			ReqNoFuncional rnf = BuscarRNF(id);
			rnf.getmDestino().remove(destino);
		} else if (identificador.startsWith("[RIN]")) {
			ReqInformacion rin = BuscarRIN(id);
			rin.getmDestino().remove(destino);
		} else if (identificador.startsWith("[RRE]")) {
			ReqRestriccion rre = BuscarRRE(id);
			rre.getmDestino().remove(destino);
		} else if (identificador.startsWith("[ACT]")) {
			Actor act = BuscarACT(id);
			act.getmDestino().remove(destino);
		} else if (identificador.startsWith("[IMG]")) {
			Imagen img = BuscarIMG(id);
			img.getmDestino().remove(destino);
		} else if (identificador.startsWith("[PRF]")) {
			Parrafo prf = BuscarPRF(id);
			prf.getmDestino().remove(destino);
		}
	}

}
