<?xml version="1.0" encoding="UTF-8"?>
<!--
  Turns resultado.xml, as written with jerarquia off (every element is named "G_" followed by its
  kind), into plain HTML that a Swing JTextPane can show. Elements are grouped by kind, one heading
  per kind, each group keeping document order.
-->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">

  <!-- No head element is written, so no META charset tag reaches the Swing HTML parser. -->
  <xsl:output method="html" encoding="UTF-8" indent="no"/>

  <xsl:template match="/">
    <html>
      <body>
        <xsl:apply-templates select="xml/Documento/G_Documento"/>
        <xsl:if test="xml/Documento/G_Seccion">
          <h2>Secciones</h2>
          <xsl:apply-templates select="xml/Documento/G_Seccion"/>
        </xsl:if>
        <xsl:if test="xml/Documento/G_Parrafo">
          <h2>Párrafos</h2>
          <xsl:apply-templates select="xml/Documento/G_Parrafo"/>
        </xsl:if>
        <xsl:if test="xml/Documento/G_Imagen">
          <h2>Imágenes</h2>
          <xsl:apply-templates select="xml/Documento/G_Imagen"/>
        </xsl:if>
        <xsl:if test="xml/Documento/G_Organizacion">
          <h2>Organizaciones</h2>
          <xsl:apply-templates select="xml/Documento/G_Organizacion"/>
        </xsl:if>
        <xsl:if test="xml/Documento/G_Participante">
          <h2>Participantes</h2>
          <xsl:apply-templates select="xml/Documento/G_Participante"/>
        </xsl:if>
        <xsl:if test="xml/Documento/G_Reunion">
          <h2>Reuniones</h2>
          <xsl:apply-templates select="xml/Documento/G_Reunion"/>
        </xsl:if>
        <xsl:if test="xml/Documento/G_Objetivo">
          <h2>Objetivos</h2>
          <xsl:apply-templates select="xml/Documento/G_Objetivo"/>
        </xsl:if>
        <xsl:if test="xml/Documento/G_Actor">
          <h2>Actores</h2>
          <xsl:apply-templates select="xml/Documento/G_Actor"/>
        </xsl:if>
        <xsl:if test="xml/Documento/G_CasodeUso">
          <h2>Casos de uso</h2>
          <xsl:apply-templates select="xml/Documento/G_CasodeUso"/>
        </xsl:if>
        <xsl:if test="xml/Documento/G_RFuncional">
          <h2>Requisitos funcionales</h2>
          <xsl:apply-templates select="xml/Documento/G_RFuncional"/>
        </xsl:if>
        <xsl:if test="xml/Documento/G_RNoFuncional">
          <h2>Requisitos no funcionales</h2>
          <xsl:apply-templates select="xml/Documento/G_RNoFuncional"/>
        </xsl:if>
        <xsl:if test="xml/Documento/G_RInformacion">
          <h2>Requisitos de información</h2>
          <xsl:apply-templates select="xml/Documento/G_RInformacion"/>
        </xsl:if>
        <xsl:if test="xml/Documento/G_RRestriccion">
          <h2>Requisitos de restricción</h2>
          <xsl:apply-templates select="xml/Documento/G_RRestriccion"/>
        </xsl:if>
        <xsl:if test="xml/Documento/G_Matriz">
          <h2>Matrices de rastreabilidad</h2>
          <xsl:apply-templates select="xml/Documento/G_Matriz"/>
        </xsl:if>
      </body>
    </html>
  </xsl:template>

  <xsl:template match="G_Documento">
    <h1 align="center">Documento de Requisitos</h1>
  </xsl:template>

  <xsl:template match="G_Seccion">
    <h3>Sección: <xsl:value-of select="nombre"/></h3>
  </xsl:template>

  <xsl:template match="G_Parrafo">
    <h3>Párrafo: <xsl:value-of select="nombre"/></h3>
    <p><xsl:value-of select="parrafo"/></p>
  </xsl:template>

  <xsl:template match="G_Imagen">
    <h3>Imagen: <xsl:value-of select="nombre"/></h3>
    <table border="1" cellpadding="3" cellspacing="0">
      <xsl:call-template name="fila"><xsl:with-param name="etiqueta">Identificador</xsl:with-param><xsl:with-param name="valor" select="id"/></xsl:call-template>
      <xsl:call-template name="fila"><xsl:with-param name="etiqueta">Ruta</xsl:with-param><xsl:with-param name="valor" select="ruta"/></xsl:call-template>
    </table>
  </xsl:template>

  <!-- Grid: an empty corner cell and the column names, then one row per fila with its name and
       its SI/NO cells. -->
  <xsl:template match="G_Matriz">
    <h3>Matriz de rastreabilidad: <xsl:value-of select="nombre"/></h3>
    <table border="1" cellpadding="3" cellspacing="0">
      <tr>
        <th>&#160;</th>
        <xsl:for-each select="columna">
          <th><xsl:value-of select="nom_colum"/></th>
        </xsl:for-each>
      </tr>
      <xsl:for-each select="fila">
        <tr>
          <th align="left"><xsl:value-of select="nom_fila"/></th>
          <xsl:for-each select="rastreabilidad">
            <td align="center"><xsl:value-of select="rastreable"/></td>
          </xsl:for-each>
        </tr>
      </xsl:for-each>
    </table>
  </xsl:template>

  <xsl:template match="G_Organizacion">
    <h3>Organización: <xsl:value-of select="nombre"/></h3>
    <table border="1" cellpadding="3" cellspacing="0">
      <xsl:call-template name="fila"><xsl:with-param name="etiqueta">Identificador</xsl:with-param><xsl:with-param name="valor" select="id"/></xsl:call-template>
      <xsl:call-template name="fila"><xsl:with-param name="etiqueta">Dirección</xsl:with-param><xsl:with-param name="valor" select="direccion"/></xsl:call-template>
      <xsl:call-template name="fila"><xsl:with-param name="etiqueta">Teléfono</xsl:with-param><xsl:with-param name="valor" select="telefono"/></xsl:call-template>
      <xsl:call-template name="fila"><xsl:with-param name="etiqueta">Fax</xsl:with-param><xsl:with-param name="valor" select="fax"/></xsl:call-template>
    </table>
    <xsl:if test="participante">
      <p><b>Participantes</b></p>
      <table border="1" cellpadding="3" cellspacing="0">
        <tr><th>Identificador</th><th>Nombre</th><th>Rol</th><th>Cliente</th><th>Desarrollador</th><th>Usuario</th></tr>
        <xsl:for-each select="participante">
          <tr>
            <td><xsl:value-of select="id"/></td>
            <td><xsl:value-of select="PAR_nombre"/></td>
            <td><xsl:value-of select="rol"/></td>
            <td><xsl:value-of select="esCliente"/></td>
            <td><xsl:value-of select="esDesarrollador"/></td>
            <td><xsl:value-of select="esUsuario"/></td>
          </tr>
        </xsl:for-each>
      </table>
    </xsl:if>
  </xsl:template>

  <xsl:template match="G_Participante">
    <h3>Participante: <xsl:value-of select="nombre"/></h3>
    <table border="1" cellpadding="3" cellspacing="0">
      <xsl:call-template name="fila"><xsl:with-param name="etiqueta">Identificador</xsl:with-param><xsl:with-param name="valor" select="id"/></xsl:call-template>
      <xsl:call-template name="fila"><xsl:with-param name="etiqueta">Rol</xsl:with-param><xsl:with-param name="valor" select="rol"/></xsl:call-template>
      <xsl:call-template name="fila"><xsl:with-param name="etiqueta">Cliente</xsl:with-param><xsl:with-param name="valor" select="cliente"/></xsl:call-template>
      <xsl:call-template name="fila"><xsl:with-param name="etiqueta">Desarrollador</xsl:with-param><xsl:with-param name="valor" select="desarrollador"/></xsl:call-template>
      <xsl:call-template name="fila"><xsl:with-param name="etiqueta">Usuario</xsl:with-param><xsl:with-param name="valor" select="usuario"/></xsl:call-template>
    </table>
  </xsl:template>

  <xsl:template match="G_Reunion">
    <h3>Reunión: <xsl:value-of select="nombre"/></h3>
    <table border="1" cellpadding="3" cellspacing="0">
      <xsl:call-template name="fila"><xsl:with-param name="etiqueta">Identificador</xsl:with-param><xsl:with-param name="valor" select="id"/></xsl:call-template>
      <xsl:call-template name="fila"><xsl:with-param name="etiqueta">Lugar</xsl:with-param><xsl:with-param name="valor" select="lugar"/></xsl:call-template>
      <xsl:call-template name="fila"><xsl:with-param name="etiqueta">Fecha</xsl:with-param><xsl:with-param name="valor" select="fecha"/></xsl:call-template>
      <xsl:call-template name="fila"><xsl:with-param name="etiqueta">Hora</xsl:with-param><xsl:with-param name="valor" select="hora"/></xsl:call-template>
      <xsl:call-template name="fila"><xsl:with-param name="etiqueta">Asistentes</xsl:with-param><xsl:with-param name="valor" select="participantes"/></xsl:call-template>
      <xsl:call-template name="fila"><xsl:with-param name="etiqueta">Resultados</xsl:with-param><xsl:with-param name="valor" select="resultados"/></xsl:call-template>
    </table>
  </xsl:template>

  <xsl:template match="G_Objetivo">
    <h3>Objetivo: <xsl:value-of select="nombre"/></h3>
    <table border="1" cellpadding="3" cellspacing="0">
      <xsl:call-template name="fila"><xsl:with-param name="etiqueta">Identificador</xsl:with-param><xsl:with-param name="valor" select="id"/></xsl:call-template>
      <xsl:call-template name="fila"><xsl:with-param name="etiqueta">Descripción</xsl:with-param><xsl:with-param name="valor" select="descripcion"/></xsl:call-template>
      <xsl:call-template name="valoracion"/>
    </table>
    <xsl:if test="subobjetivo">
      <p><b>Subobjetivos</b></p>
      <table border="1" cellpadding="3" cellspacing="0">
        <tr><th>Subobjetivo</th><th>Descripción</th></tr>
        <xsl:for-each select="subobjetivo">
          <tr><td><xsl:value-of select="nombre"/></td><td><xsl:value-of select="descripcion"/></td></tr>
        </xsl:for-each>
      </table>
    </xsl:if>
  </xsl:template>

  <xsl:template match="G_Actor">
    <h3>Actor: <xsl:value-of select="nombre"/></h3>
    <table border="1" cellpadding="3" cellspacing="0">
      <xsl:call-template name="fila"><xsl:with-param name="etiqueta">Identificador</xsl:with-param><xsl:with-param name="valor" select="id"/></xsl:call-template>
      <xsl:call-template name="fila"><xsl:with-param name="etiqueta">Descripción</xsl:with-param><xsl:with-param name="valor" select="descripcion"/></xsl:call-template>
    </table>
  </xsl:template>

  <!-- The fields, then the steps in order, then every exception with the number of its step.
       In the XML the exceptions of a step come before that step, so they are gathered here. -->
  <xsl:template match="G_CasodeUso">
    <h3>Caso de uso: <xsl:value-of select="nombre"/></h3>
    <table border="1" cellpadding="3" cellspacing="0">
      <xsl:call-template name="fila"><xsl:with-param name="etiqueta">Identificador</xsl:with-param><xsl:with-param name="valor" select="id"/></xsl:call-template>
      <xsl:call-template name="fila"><xsl:with-param name="etiqueta">Abstracto</xsl:with-param><xsl:with-param name="valor" select="esAbstracto"/></xsl:call-template>
      <xsl:call-template name="fila"><xsl:with-param name="etiqueta">Evento de activación</xsl:with-param><xsl:with-param name="valor" select="eventoActivacion"/></xsl:call-template>
      <xsl:call-template name="fila"><xsl:with-param name="etiqueta">Frecuencia</xsl:with-param><xsl:with-param name="valor" select="concat(frecuencia, ' ', unidadFrecuencia)"/></xsl:call-template>
      <xsl:call-template name="fila"><xsl:with-param name="etiqueta">Precondición</xsl:with-param><xsl:with-param name="valor" select="precondicion"/></xsl:call-template>
      <xsl:call-template name="fila"><xsl:with-param name="etiqueta">Postcondición</xsl:with-param><xsl:with-param name="valor" select="postcondicion"/></xsl:call-template>
      <xsl:call-template name="fila"><xsl:with-param name="etiqueta">Importancia</xsl:with-param><xsl:with-param name="valor" select="importancia"/></xsl:call-template>
      <xsl:call-template name="fila"><xsl:with-param name="etiqueta">Urgencia</xsl:with-param><xsl:with-param name="valor" select="urgencia"/></xsl:call-template>
      <xsl:call-template name="fila"><xsl:with-param name="etiqueta">Estado de desarrollo</xsl:with-param><xsl:with-param name="valor" select="estadoDesarrollo"/></xsl:call-template>
      <xsl:call-template name="fila"><xsl:with-param name="etiqueta">Estabilidad</xsl:with-param><xsl:with-param name="valor" select="estabilidad"/></xsl:call-template>
    </table>
    <xsl:if test="paso">
      <p><b>Secuencia normal</b></p>
      <table border="1" cellpadding="3" cellspacing="0">
        <tr><th>Paso</th><th>Acción</th><th>Condición</th></tr>
        <xsl:for-each select="paso">
          <tr>
            <td><xsl:value-of select="npaso"/></td>
            <td><xsl:value-of select="concat(tipoAccion, accion)"/></td>
            <td><xsl:if test="esCondicional='SI'"><xsl:value-of select="condicion"/></xsl:if></td>
          </tr>
        </xsl:for-each>
      </table>
    </xsl:if>
    <xsl:if test="excepcion">
      <p><b>Excepciones</b></p>
      <table border="1" cellpadding="3" cellspacing="0">
        <tr><th>Paso</th><th>Condición</th><th>Acción</th><th>Terminación</th></tr>
        <xsl:for-each select="excepcion">
          <tr>
            <td><xsl:value-of select="npaso2"/></td>
            <td><xsl:value-of select="e_condicion"/></td>
            <td><xsl:value-of select="concat(e_tipoAccion, e_accion)"/></td>
            <td><xsl:value-of select="e_terminacion"/></td>
          </tr>
        </xsl:for-each>
      </table>
    </xsl:if>
  </xsl:template>

  <xsl:template match="G_RFuncional">
    <h3>Requisito funcional: <xsl:value-of select="nombre"/></h3>
    <xsl:call-template name="requisito"/>
  </xsl:template>

  <xsl:template match="G_RNoFuncional">
    <h3>Requisito no funcional: <xsl:value-of select="nombre"/></h3>
    <xsl:call-template name="requisito"/>
  </xsl:template>

  <xsl:template match="G_RRestriccion">
    <h3>Requisito de restricción: <xsl:value-of select="nombre"/></h3>
    <xsl:call-template name="requisito"/>
  </xsl:template>

  <xsl:template match="G_RInformacion">
    <h3>Requisito de información: <xsl:value-of select="nombre"/></h3>
    <table border="1" cellpadding="3" cellspacing="0">
      <xsl:call-template name="fila"><xsl:with-param name="etiqueta">Identificador</xsl:with-param><xsl:with-param name="valor" select="id"/></xsl:call-template>
      <xsl:call-template name="fila"><xsl:with-param name="etiqueta">Concepto</xsl:with-param><xsl:with-param name="valor" select="concepto"/></xsl:call-template>
      <xsl:call-template name="fila"><xsl:with-param name="etiqueta">Valor máximo</xsl:with-param><xsl:with-param name="valor" select="concat(valor_maximo, ' ', unidad_maximo)"/></xsl:call-template>
      <xsl:call-template name="fila"><xsl:with-param name="etiqueta">Valor medio</xsl:with-param><xsl:with-param name="valor" select="concat(valor_medio, ' ', unidad_medio)"/></xsl:call-template>
      <xsl:call-template name="valoracion"/>
    </table>
  </xsl:template>

  <!-- Functional, non-functional and restriction requirements share their fields. -->
  <xsl:template name="requisito">
    <table border="1" cellpadding="3" cellspacing="0">
      <xsl:call-template name="fila"><xsl:with-param name="etiqueta">Identificador</xsl:with-param><xsl:with-param name="valor" select="id"/></xsl:call-template>
      <xsl:call-template name="fila"><xsl:with-param name="etiqueta">Descripción</xsl:with-param><xsl:with-param name="valor" select="descripcion"/></xsl:call-template>
      <xsl:call-template name="valoracion"/>
    </table>
  </xsl:template>

  <!-- Rows for the four ratings of objectives and requirements. -->
  <xsl:template name="valoracion">
    <xsl:call-template name="fila"><xsl:with-param name="etiqueta">Importancia</xsl:with-param><xsl:with-param name="valor" select="importancia"/></xsl:call-template>
    <xsl:call-template name="fila"><xsl:with-param name="etiqueta">Urgencia</xsl:with-param><xsl:with-param name="valor" select="urgencia"/></xsl:call-template>
    <xsl:call-template name="fila"><xsl:with-param name="etiqueta">Estado de desarrollo</xsl:with-param><xsl:with-param name="valor" select="estado_desarrollo"/></xsl:call-template>
    <xsl:call-template name="fila"><xsl:with-param name="etiqueta">Estabilidad</xsl:with-param><xsl:with-param name="valor" select="estabilidad"/></xsl:call-template>
  </xsl:template>

  <!-- One labelled row of a field table. -->
  <xsl:template name="fila">
    <xsl:param name="etiqueta"/>
    <xsl:param name="valor"/>
    <tr>
      <th align="left"><xsl:value-of select="$etiqueta"/></th>
      <td><xsl:value-of select="$valor"/></td>
    </tr>
  </xsl:template>

</xsl:stylesheet>
