/*
 * Plots a function of t over 0 to 10 against a value axis running from -30 to 70, and approximates
 * its integral with rectangles. A draggable square on the t axis sets the current t. Each area
 * mark records that t and adds the width times the function's value at the interval midpoint to a
 * running area. paint recomputes the scales from the size and font and rebuilds the curve, then
 * update draws everything into an off-screen image.
 */
package integral;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

public class MiCanvas extends Canvas
			implements MouseListener, MouseMotionListener
{
	int wAncho, wAlto;
	int cAlto, cAncho;	//altura y anchura del carácter
	int orgY,orgX; //origen de la gráfica
	double escalaY,escalaX;
	int indice=0;
	Polygon pol= new Polygon();
	double x=1; //valor de la variable
	/**
	 * Slot 0 holds the interval start 0 and slots 1..nMarca hold marks, so at most 15 marks fit.
	 */
	double xMarca[]= new double[16];
	int nMarca; //número de marcas de área
	double area;
	/**
	 * Only set by setMarca, so nMarca is at least 1 whenever the guide lines read
	 * xMarca[nMarca-1].
	 */
	boolean bArea=false;
	Rectangle rectBloque= new Rectangle();//bloque de tiempo marcador de tiempo
	boolean bArrastrar=false;//lógico de bloque arrastrado con el ratón
	int xBloque; //coordenada del ratón para mover al bloque
	Image imag;
	Graphics gBuffer;
	Dimension dim;
	  
	public MiCanvas()
	{
		this.addMouseListener(this);
		this.addMouseMotionListener(this);
		this.setBackground(Color.white);
	}
	/**
	 * Fits 100 value units into the height left after one text line and three digit widths, with
	 * value 0 thirty units above the bottom margin. With height 300, cAlto 15 and cAncho 7,
	 * escalaY is (300-15-21)/100 = 2.64 and orgY is 300-15-7-79 = 199, so value 70 lands at y 15.
	 */
	void origenEscalas(Graphics g)
	{
		wAncho=getSize().width;
		wAlto=getSize().height;
 		cAlto=g.getFontMetrics().getHeight();
 		cAncho=g.getFontMetrics().stringWidth("0");
 		//eje vertical de -30 a 70
 		escalaY=(wAlto-cAlto-3*cAncho)/100.0;
		orgX=6*cAncho;
		orgY=wAlto-cAlto-cAncho-(int)(30*escalaY);
		//10 unidades de tiempo
        escalaX=(wAncho-orgX-2*cAncho)/10.0;
        xBloque=orgX+(int)(escalaX*x);
        rectBloque.setBounds(xBloque-cAncho/2,orgY-cAncho/2,cAncho,cAncho);
	}	
	/**
	 * Resetting xMarca[0] and nMarca makes the first area interval start again at t=0.
	 */
	void setNuevo(int indice)
	{
		this.indice=indice;
		x=1;
		xBloque=orgX+(int)(escalaX*x);
		rectBloque.setBounds(xBloque-cAncho/2,orgY-cAncho/2,cAncho,cAncho);
		bArrastrar=false;
		curva();
		xMarca[0]=0;
		nMarca=0;
		area=0;
		bArea=false;
		repaint();
	}
	/**
	 * Midpoint rule: for 6t, a mark at t=2 after the start 0 adds (2-0)*f(1) = 12. Once 15 marks
	 * are stored, further calls only repaint.
	 */
	void setMarca()
	{
		bArea=true;
		if(nMarca<xMarca.length-1)
		{
			nMarca++;
			xMarca[nMarca]=x;
			area+=(xMarca[nMarca]-xMarca[nMarca-1])*funcion((xMarca[nMarca]+xMarca[nMarca-1])/2);
			
		}
		repaint();
	}  
	double funcion(double x)
	{
		double y=0;
		switch(indice)
		{
			case 0:y=-x*x+14*x+21;break;//x=-t^2+14t+21
			case 1:y=-8*x+60;break;//x=-8t+60
			case 2:y=6*x;break;//x=6t
			case 3:y=35;break;//x=35
			case 4:y=2*x*x-12*x-12;break;//x=2t^2-12t-12
		}
		return y;
	}	
	/**
	 * Resetting npoints refills the polygon instead of appending to it. Samples are taken every
	 * 0.1 from 0 to just under 10 using the current scales, so the curve must be rebuilt whenever
	 * the scales change.
	 */
	void curva()
	{
		pol.npoints=0;
		int x1,y1=0;
		for(double x=0;x<10.0;x += 0.1)
		{
			x1=orgX+(int)(x*escalaX);
			y1=orgY-(int)(funcion(x)*escalaY);
			pol.addPoint(x1,y1);
		}
	}  
	void grafica(Graphics g)
	{
		g.setColor(Color.black);
		// Eje de las t
		g.drawLine(orgX,orgY,wAncho,orgY);
		// escribe letra t
		g.drawString("t",wAncho-2*cAncho,orgY-2);
		// Eje vertical
		g.drawLine(orgX,0,orgX,wAlto);
		// escribe letra v
		g.drawString("v",orgX+cAncho,cAlto);
		Font oldFont=g.getFont();
		Font fontBold=new Font("Times",Font.BOLD, 14);
		g.setFont(fontBold);
		// Rounds to one decimal, e.g. 12.34 gives 123/10 = 12.3.
		String texto=String.valueOf((double)Math.round(area*10)/10);
		texto="área ".concat(texto);
		g.drawString(texto, wAncho/2,wAlto-2);
		g.setFont(oldFont);
		// escalas y marcas para el eje y
        int y1;
		for(int i=-30;i<=70;i+=10)
		{
			y1=orgY-(int)(i*escalaY);
			g.drawLine(orgX,y1,orgX-cAncho,y1);
			texto=String.valueOf(i);
			g.drawString(texto, orgX-cAncho-g.getFontMetrics().stringWidth(texto),y1+cAlto/2);
		}
		// escalas y marcas para el eje x
        int x1;
		for(int i=0;i<=10;i++)
		{
			x1=orgX+(int)(i*escalaX);
			g.drawLine(x1, orgY, x1, orgY+cAncho);
			texto=String.valueOf(i);
			g.drawString(texto, x1-g.getFontMetrics().stringWidth(texto)/2,orgY+cAncho+cAlto);
		}
		// superficie
		x1=orgX;
		int x2,y2;
		for(int i=1;i<=nMarca;i++)
		{
			x2=orgX+(int)(xMarca[i]*escalaX);
			y2=orgY-(int)(funcion((xMarca[i]+xMarca[i-1])/2)*escalaY);
			g.setColor(Color.cyan);
			// A positive value lies above the axis (smaller y), and the sign picks the top corner
			// so the height stays positive.
			if(y2<orgY)
				g.fillRect(x1,y2,x2-x1,orgY-y2);
			else
				g.fillRect(x1,orgY,x2-x1,y2-orgY);
			g.setColor(Color.black);
			if(y2<orgY)
				g.drawRect(x1,y2,x2-x1,orgY-y2);
			else
				g.drawRect(x1,orgY,x2-x1,y2-orgY);
			x1=x2;
		}
		// líneas de trazos hasta el valor en el punto medio del último intervalo
		g.setColor(Color.blue);
		// Draws dashes from the last midpoint's curve point to both axes. The do-while loops draw
		// at least one dash even when the point lies on an axis.
		if(bArea)
		{
			x1=orgX+(int)((xMarca[nMarca]+xMarca[nMarca-1])*escalaX/2);
			y1=orgY-(int)(funcion((xMarca[nMarca]+xMarca[nMarca-1])/2)*escalaY);
			y2=y1;
			if(y1<orgY)
				do
				{
					g.drawLine(x1,y2,x1,y2+cAncho/2);
					y2+=cAncho;
				}while(y2<orgY);
			else
				do
				{
					g.drawLine(x1,y2,x1,y2-cAncho/2);
					y2-=cAncho;
				}while(y2>orgY);
			x2=x1;
			do
			{
				g.drawLine(x2,y1,x2-cAncho/2,y1);
				x2-=cAncho;
			}while(x2>orgX);
			texto=String.valueOf((double)Math.round(funcion((xMarca[nMarca]+xMarca[nMarca-1])/2)*10)/10);
			g.drawString(texto, orgX+2, y1-2);
		}
		// bloque marcador y curva
   		x1=orgX+(int)(x*escalaX);
    	texto=String.valueOf((double)Math.round(x*10)/10);
		g.drawString(texto, x1+cAncho/2+2, orgY-2);
		g.fillRect(x1-cAncho/2,orgY-cAncho/2,cAncho,cAncho);
		g.setColor(Color.red);
		g.drawPolyline(pol.xpoints,pol.ypoints,pol.npoints);
	}
    public void paint(Graphics g){
    	// Recalculates origin and scales, rebuilds the curve for them and draws through update.
    	origenEscalas(g);
    	curva();
    	update(g);
    }  
	public void update(Graphics g)
	{
		Dimension d=getSize();
		// The null check comes first, so dim is only read after it has been set. The image is
		// recreated on every resize.
		if(gBuffer==null||d.width!=dim.width||d.height!=dim.height)
		{
			dim=d;
			imag=createImage(d.width,d.height);
			gBuffer=imag.getGraphics();
		}
		gBuffer.setColor(getBackground());
		gBuffer.fillRect(0,0,d.width,d.height);
		grafica(gBuffer);
		g.drawImage(imag,0,0,null);
	}
	public void mouseClicked(MouseEvent ev)
	{
	}
	public void mouseEntered(MouseEvent ev)
	{ 
	} 
	public void mouseExited(MouseEvent ev)
	{
	}
	public void mousePressed(MouseEvent ev)
	{
		// A drag starts only inside the marker square. xBloque keeps the pointer x, so later
		// events move the square by the pointer's change.
		if(rectBloque.contains(ev.getX(),ev.getY()))
		{
			xBloque=ev.getX();
			bArrastrar=true;
			System.out.println("ratón");
		}
	}
	public void mouseReleased(MouseEvent ev)
	{
		if(bArrastrar)
		{
			bArrastrar=false;
			rectBloque.x+=ev.getX()-xBloque;
            // Converts the square's centre back to t, e.g. orgX 42, cAncho 7, escalaX 50 and
            // rectBloque.x 89 give (89+3-42)/50 = 1.0. Clamping to the range from the last mark to
            // 10 keeps a new mark from preceding the previous one.
            x=(-orgX+rectBloque.x+cAncho/2)/escalaX;
            if(x<xMarca[nMarca])  
            {
            	x=xMarca[nMarca];
            	rectBloque.x=orgX+(int)(x*escalaX)-cAncho/2;
            }
            if(x>10)  
            {
            	x=10;
            	rectBloque.x=orgX+(int)(10*escalaX)-cAncho/2;
            }
		}
		xBloque=ev.getX();
		repaint();
	}
    public void mouseMoved(MouseEvent ev){
   	}
    public void mouseDragged(MouseEvent ev){
    	// x1 and x2 are the square's left edge at t=0 and t=10. Updating xBloque on each event
    	// makes every move add only the change since the last event.
    	int x1=orgX-cAncho/2;
    	int x2=orgX+(int)(10*escalaX)-cAncho/2;
    	if(bArrastrar)
        	if(rectBloque.x>=x1&&rectBloque.x<=x2)
    		{
    			rectBloque.x+=ev.getX()-xBloque;
    			x=(-orgX+rectBloque.x+cAncho/2)/escalaX;
    		}
		xBloque=ev.getX();
    	repaint();
    }
  }
