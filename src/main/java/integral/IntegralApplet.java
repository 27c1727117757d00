/*
 * Builds an applet whose centre is a MiCanvas plot and whose bottom strip holds a function choice
 * and two buttons. init runs jbInit, which sizes the applet from its WIDTH and HEIGHT parameters,
 * fills the choice and lays out the panels. One Accion object is registered on both buttons. The
 * two handler methods forward to the canvas: one passes the selected function index to restart the
 * plot, and the other asks the canvas to add an area mark.
 */
package integral;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;

public class IntegralApplet extends Applet 
{
Panel bevelPanel1 = new Panel();
Panel bevelPanel2 = new Panel();
Label label1 = new Label();
Choice chFuncion = new Choice();
Panel bevelPanel4 = new Panel();
Button btnNuevo = new Button();
FlowLayout flowLayout1 = new FlowLayout();
FlowLayout flowLayout3 = new FlowLayout();
BorderLayout borderLayout1 = new BorderLayout();
BorderLayout borderLayout2 = new BorderLayout();
MiCanvas canvas;
Button btnArea = new Button();


  public void init()
  {
    try
    {
      // Any setup failure is only printed and leaves the applet without its components. A missing
      // or non-numeric WIDTH or HEIGHT parameter makes parseInt throw, which is one such failure.
      jbInit();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }
  private void jbInit() throws Exception 
  {
		int ancho= Integer.parseInt(getParameter("WIDTH"));
		int alto= Integer.parseInt(getParameter("HEIGHT"));
    this.setSize(new Dimension(ancho, alto));
    bevelPanel1.setBackground(Color.lightGray);
    canvas = new MiCanvas();
    bevelPanel1.setLayout(borderLayout1);
    bevelPanel2.setLayout(flowLayout1);
    label1.setText("Función");
    bevelPanel4.setBackground(Color.gray);
    bevelPanel4.setLayout(flowLayout3);
    btnNuevo.setLabel("Nuevo");
    // The item order must match the case numbers in MiCanvas.funcion, because the selected index
    // is passed straight through as the function selector.
    chFuncion.addItem("x=-t^2+14t+21");
    chFuncion.addItem("x=-8t+60");
    chFuncion.addItem("x=6t");
    chFuncion.addItem("35");
    chFuncion.addItem("2t^2-12t-12");
    flowLayout1.setAlignment(FlowLayout.RIGHT);
    flowLayout1.setVgap(1);
    flowLayout3.setVgap(1);
    Accion accion=new Accion(this);
    btnNuevo.addActionListener(accion);
    btnArea.addActionListener(accion);
    btnArea.setLabel("Área");
    this.setLayout(borderLayout2);
    this.add(bevelPanel1, BorderLayout.SOUTH);
    this.add(canvas, BorderLayout.CENTER);
    bevelPanel1.add(bevelPanel2,  BorderLayout.WEST);
    bevelPanel2.add(label1, null);
    bevelPanel2.add(chFuncion, null);
    bevelPanel1.add(bevelPanel4, BorderLayout.EAST);
    bevelPanel4.add(btnNuevo, null);
    bevelPanel4.add(btnArea, null);
  }

  void btnNuevo_actionPerformed(ActionEvent e) 
  {
	 int indice=chFuncion.getSelectedIndex();
	 canvas.setNuevo(indice);
  }

  void btnArea_actionPerformed(ActionEvent e) {
	 canvas.setMarca();
  }
}
