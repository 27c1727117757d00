/*
 * Forwards button clicks to the applet's handler for whichever of its two buttons, btnNuevo or
 * btnArea, raised the event.
 */
package integral;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class Accion implements ActionListener
{
	IntegralApplet applet;

	public Accion(IntegralApplet applet)
	{
		this.applet=applet;
	}
	/**
	 * Matches the source by reference, so events from any other component are ignored.
	 */
	public void actionPerformed(ActionEvent e)
	{
		if(e.getSource()==applet.btnNuevo)
			applet.btnNuevo_actionPerformed(e);
		else if(e.getSource()==applet.btnArea)
			applet.btnArea_actionPerformed(e);
	}
}
