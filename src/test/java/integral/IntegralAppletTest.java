/*
 * Drives IntegralApplet through its own listeners and the canvas's mouse events, then checks the
 * state of MiCanvas and the pixels it paints. nuevoApplet builds an applet with a stub that
 * answers only the WIDTH and HEIGHT parameters. iniciar builds a 600 by 400 applet and paints its
 * canvas into an offscreen image. Every test calls iniciar first, because the other helpers use
 * the applet, canvas and image fields that it sets.
 */
package integral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Button;
import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class IntegralAppletTest
{
	IntegralApplet applet;
	MiCanvas canvas;
	BufferedImage imagen;

	IntegralApplet nuevoApplet(String ancho, String alto)
	{
		final Map<String,String> param=new HashMap<String,String>();
		param.put("WIDTH", ancho);
		param.put("HEIGHT", alto);
		IntegralApplet a=new IntegralApplet();
		a.setStub(new AppletStub()
		{
			public boolean isActive() { return true; }
			public URL getDocumentBase() { return null; }
			public URL getCodeBase() { return null; }
			// Any parameter other than WIDTH and HEIGHT is looked up in the map and comes back
			// null.
			public String getParameter(String nombre) { return param.get(nombre); }
			public AppletContext getAppletContext() { return null; }
			public void appletResize(int ancho, int alto) { }
		});
		a.init();
		return a;
	}
	void iniciar()
	{
		applet=nuevoApplet("600", "400");
		canvas=applet.canvas;
		// Un marco sin mostrar da al lienzo el par nativo con que crea su imagen de fondo.
		Frame marco=new Frame();
		marco.add(applet);
		marco.addNotify();
		// The size is fixed by hand because the frame is never laid out or shown, and the image
		// has the same size so that canvas coordinates can be read directly as pixel coordinates.
		canvas.setSize(600, 360);
		imagen=new BufferedImage(600, 360, BufferedImage.TYPE_INT_RGB);
		canvas.paint(imagen.getGraphics());
	}
	void pulsar(Button boton)
	{
		for(ActionListener l: boton.getActionListeners())
			l.actionPerformed(new ActionEvent(boton, ActionEvent.ACTION_PERFORMED, boton.getLabel()));
	}
	void nuevo(int funcion)
	{
		applet.chFuncion.select(funcion);
		pulsar(applet.btnNuevo);
	}
	void raton(int tipo, int px)
	{
		// Every event is placed on the axis row orgY, so only its horizontal pixel px matters.
		canvas.dispatchEvent(new MouseEvent(canvas, tipo, 0, 0, px, canvas.orgY, 1, false, MouseEvent.BUTTON1));
	}
	/** Arrastra el marcador desde su centro hasta el píxel px, en pasos, y lo suelta allí. */
	void arrastrar(int px)
	{
		// Gets the marker's pixel with the same conversion the assertions use; with x at 2 and
		// escalaX at 40 it starts at orgX+80.
		int desde=canvas.orgX+(int)(canvas.x*canvas.escalaX);
		raton(MouseEvent.MOUSE_PRESSED, desde);
		// Moves one pixel per event and stops before px, so the drag after the loop is the one
		// that lands on px; when desde already equals px, only that final drag is sent.
		for(int p=desde;p!=px;p+=px>desde?1:-1)
			raton(MouseEvent.MOUSE_DRAGGED, p);
		raton(MouseEvent.MOUSE_DRAGGED, px);
		raton(MouseEvent.MOUSE_RELEASED, px);
	}

	@Test
	public void inicioConYSinTamano()
	{
		iniciar();
		assertEquals(canvas.orgY-(int)(21*canvas.escalaY), canvas.pol.ypoints[0]);
		assertEquals(Color.red.getRGB(), imagen.getRGB(canvas.pol.xpoints[50], canvas.pol.ypoints[50]));
		assertTrue(applet.isAncestorOf(canvas));
		assertEquals(5, applet.chFuncion.getItemCount());
		assertTrue(applet.isAncestorOf(applet.chFuncion));
		assertTrue(applet.isAncestorOf(applet.btnNuevo));
		assertTrue(applet.isAncestorOf(applet.btnArea));
		// A missing WIDTH parameter must leave the applet with no components at all.
		assertEquals(0, nuevoApplet(null, "400").getComponentCount());
	}
	@Test
	public void nuevoTomaLaFuncionYReinicia()
	{
		iniciar();
		nuevo(2);
		arrastrar(canvas.orgX+(int)(3*canvas.escalaX));
		pulsar(applet.btnArea);
		nuevo(3);
		assertEquals(3, canvas.indice);
		assertEquals(canvas.orgY-(int)(35*canvas.escalaY), canvas.pol.ypoints[0]);
		assertEquals(canvas.orgY-(int)(35*canvas.escalaY), canvas.pol.ypoints[canvas.pol.npoints-1]);
		assertEquals(1.0, canvas.x, 0);
		assertEquals(0, canvas.nMarca);
		assertEquals(0, canvas.area, 0);
	}
	@Test
	public void arrastrarMueveElMarcadorDentroDeSusLimites()
	{
		iniciar();
		nuevo(0);
		int px=canvas.orgX+(int)(2.5*canvas.escalaX);
		arrastrar(px);
		assertEquals((px-canvas.orgX)/canvas.escalaX, canvas.x, 1/canvas.escalaX);
		// A drag past the left edge of the origin clamps x to 0.
		arrastrar(canvas.orgX-20);
		assertEquals(0, canvas.x, 0);
		arrastrar(px);
		assertEquals((px-canvas.orgX)/canvas.escalaX, canvas.x, 1/canvas.escalaX);
		pulsar(applet.btnArea);
		double marca=canvas.x;
		// Once a mark has been taken, dragging back to the origin leaves x at the marked value.
		arrastrar(canvas.orgX);
		assertEquals(marca, canvas.x, 0);
		int centro=canvas.orgX+(int)(canvas.x*canvas.escalaX);
		raton(MouseEvent.MOUSE_PRESSED, centro);
		// A release with no drags in between still moves the marker, and a target 20 units to the
		// right is capped at 10.
		raton(MouseEvent.MOUSE_RELEASED, centro+20*(int)canvas.escalaX);
		assertEquals(10, canvas.x, 0);
	}
	@Test
	public void areaSumaElPuntoMedioHastaQuinceMarcas()
	{
		iniciar();
		nuevo(2);
		arrastrar(canvas.orgX+(int)(2*canvas.escalaX));
		double t=canvas.x;
		pulsar(applet.btnArea);
		assertEquals(3*t*t, canvas.area, 1e-9);
		canvas.grafica(imagen.getGraphics());
		int px=canvas.orgX+(int)(t*canvas.escalaX/4);
		// This point lies a quarter of the way to t and well under the curve, so it must fall
		// inside the region that is filled with cyan.
		assertEquals(Color.cyan.getRGB(), imagen.getRGB(px, canvas.orgY-(int)(3*t*canvas.escalaY/4)));
		arrastrar(canvas.orgX+(int)(5*canvas.escalaX));
		t=canvas.x;
		pulsar(applet.btnArea);
		assertEquals(3*t*t, canvas.area, 1e-9);
		// Two marks plus these 13 presses make 15 marks, and the next press after a move must
		// change neither the count nor the area.
		for(int i=0;i<13;i++)
			pulsar(applet.btnArea);
		assertEquals(15, canvas.nMarca);
		arrastrar(canvas.orgX+(int)(8*canvas.escalaX));
		pulsar(applet.btnArea);
		assertEquals(15, canvas.nMarca);
		assertEquals(3*t*t, canvas.area, 1e-9);
	}
}
