/*
 * Registers optional third-party Swing looks and switches the running look. The constructor builds
 * one static URLClassLoader from the .jar files in a plugin directory; the add methods use that
 * loader to test whether a look's class is present and, if so, register it by name with UIManager,
 * and setLookAndFeel loads and installs a look through the same loader. Since the loader is
 * static, the last instance built from a directory with jars decides what every instance uses.
 */
package jmdb.util;

import java.awt.Component;
import java.io.File;
import java.io.FileFilter;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;

import javax.swing.LookAndFeel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import jmdb.base.JMDBMain;

public class LookAndFeelManager {

	private static int lookAndFeelRecursiveCounter = 0;
	private static URLClassLoader urlClassLoader = null;
	
	/**
	 * If the path is no directory or holds no .jar files the loader is left as it was, null until
	 * some instance succeeds; with a null loader Class.forName searches only the bootstrap loader,
	 * so neither plugin looks nor classes on the application class path are found.
	 */
	public LookAndFeelManager(String newPluginsLookAndFeelDirectory){
		try{
			File tmpFile = new File(newPluginsLookAndFeelDirectory);
			File[] tmpJarFiles = null;
			URL[] tmpURLs = null;

			if (tmpFile.isDirectory()){
				tmpJarFiles = tmpFile.listFiles(new FileFilter(){
					public boolean accept(File f) {
						return f.getName().toLowerCase().endsWith(".jar");
					}
					public String getDescription() {
						return "JAVA-JAR(*.jar)";
					}
				});
				if((tmpJarFiles != null) && (tmpJarFiles.length > 0)){
					tmpURLs = new URL[tmpJarFiles.length];
					for(int i = 0; i < tmpJarFiles.length; i++){
						tmpURLs[i] = tmpJarFiles[i].toURL();
					}
					urlClassLoader = new URLClassLoader(tmpURLs);
				}
			}
			tmpJarFiles = null;
			tmpFile = null;
			tmpURLs = null;
		}
		catch(MalformedURLException e){
			JMDBMain.myJMDBMain.log("LookAndFeelManager.LookAndFeelManager(String): " + e);
		}
	}

	// checks for external L&F and adds them to the L&F list
	public void addExternalLookAndFeels(){
		try{
			addJGoodiesLooks();
		} catch(NullPointerException e){}
		try{
			addLipstik();
		} catch(NullPointerException e){}
		try{
			addSubstance();
		} catch(NullPointerException e){}
		try{
			addTonic();

		} catch(NullPointerException e){}
		try{
			addNimROD();
		} catch(NullPointerException e){}
		try{
			addQuaqua();
		} catch(NullPointerException e){}
	}

	/**
	 * Only the Windows class is loaded as a presence check; the three Plastic looks are registered
	 * with it without a check of their own. installLookAndFeel only records a display name and
	 * class name, so nothing is instantiated here. A class built for a newer runtime raises
	 * UnsupportedClassVersionError, which is logged, while a missing class or any other exception
	 * is skipped silently.
	 */
	private void addJGoodiesLooks(){
		try{
			Class.forName("com.jgoodies.looks.windows.WindowsLookAndFeel", true, urlClassLoader);
			UIManager.installLookAndFeel("JGoodies Windows", "com.jgoodies.looks.windows.WindowsLookAndFeel");
			UIManager.installLookAndFeel("JGoodies Plastic", "com.jgoodies.looks.plastic.PlasticLookAndFeel");
			UIManager.installLookAndFeel("JGoodies Plastic 3D", "com.jgoodies.looks.plastic.Plastic3DLookAndFeel");
			UIManager.installLookAndFeel("JGoodies Plastic XP", "com.jgoodies.looks.plastic.PlasticXPLookAndFeel");
		}
		catch(ClassNotFoundException e){}
		catch(Exception e){}
		catch(UnsupportedClassVersionError e){
			JMDBMain.myJMDBMain.log("Info - LookAndFeelManager.addJGoodiesLooks(): Could not add JGoodies Looks as it isn't supported with this version of the Java Runtime! " + e);
		}
	}

	private void addLipstik(){
		try{
			Class.forName("com.lipstikLF.LipstikLookAndFeel", true, urlClassLoader);
			UIManager.installLookAndFeel("Lipstik", "com.lipstikLF.LipstikLookAndFeel");

		}
		catch(ClassNotFoundException e){}
		catch(Exception e){}
		catch(UnsupportedClassVersionError e){
			JMDBMain.myJMDBMain.log("Info - LookAndFeelManager.addLipstik(): Could not add Lipstik as it isn't supported with this version of the Java Runtime! " + e);
		}
	}
	
	private void addNimROD(){
		try{
			Class.forName("com.nilo.plaf.nimrod.NimRODLookAndFeel", true, urlClassLoader);
			UIManager.installLookAndFeel("NimROD", "com.nilo.plaf.nimrod.NimRODLookAndFeel");
		}
		catch(ClassNotFoundException e){}
		catch(Exception e){}
		catch(UnsupportedClassVersionError e){
			JMDBMain.myJMDBMain.log("Info - LookAndFeelManager.addNimROD(): Could not add NimROD as it isn't supported with this version of the Java Runtime! " + e);
		}
	}

	private void addQuaqua(){
		try{
			Class.forName("ch.randelshofer.quaqua.QuaquaLookAndFeel", true, urlClassLoader);
			UIManager.installLookAndFeel("Quaqua", "ch.randelshofer.quaqua.QuaquaLookAndFeel");
		}
		catch(ClassNotFoundException e){}
		catch(Exception e){}
		catch(UnsupportedClassVersionError e){
			JMDBMain.myJMDBMain.log("Info - LookAndFeelManager.addQuaqua(): Could not add Quaqua as it isn't supported with this version of the Java Runtime! " + e);
		}
	}

	private void addSubstance(){
		try{
			Class.forName("org.jvnet.substance.SubstanceLookAndFeel", true, urlClassLoader);
			UIManager.installLookAndFeel("Substance", "org.jvnet.substance.SubstanceLookAndFeel");
		}
		catch(ClassNotFoundException e){}
		catch(Exception e){}
		catch(UnsupportedClassVersionError e){
			JMDBMain.myJMDBMain.log("Info - LookAndFeelManager.addSubstance(): Could not add Substance as it isn't supported with this version of the Java Runtime! " + e);
		}
	}

	private void addSynthetica(){
		try{
			Class.forName("de.javasoft.plaf.synthetica.SyntheticaStandardLookAndFeel", true, urlClassLoader);
			UIManager.installLookAndFeel("Synthetica Standard", "de.javasoft.plaf.synthetica.SyntheticaStandardLookAndFeel");
		}
		catch(ClassNotFoundException e){}
		catch(Exception e){}
		catch(UnsupportedClassVersionError e){
			JMDBMain.myJMDBMain.log("Info - LookAndFeelManager.addSynthetica(): Could not add Synthetica as it isn't supported with this version of the Java Runtime! " + e);
		}
	}

	private void addTonic(){
		try{
			Class.forName("com.digitprop.tonic.TonicLookAndFeel", true, urlClassLoader);
			UIManager.installLookAndFeel("Tonic", "com.digitprop.tonic.TonicLookAndFeel");
		}
		catch(ClassNotFoundException e){}
		catch(Exception e){}
		catch(UnsupportedClassVersionError e){
			JMDBMain.myJMDBMain.log("Info - LookAndFeelManager.addTonic(): Could not add Tonic as it isn't supported with this version of the Java Runtime! " + e);
		}
	}

	/**
	 * Returns the fully qualified class name of the current look, the same form setLookAndFeel
	 * takes.
	 */
	public String getLookAndFeel(){
		return UIManager.getLookAndFeel().getClass().getName();
	}

	/**
	 * Loads the named class through the plugin loader, instantiates and installs it, then
	 * refreshes the whole component tree under parent so it repaints in the new look.
	 */
	public void setLookAndFeel(String newLookAndFeel, Component parent){
		try {
			// The counter is 1 on a first call and 2 inside the fallback call, so a failing system
			// look stops the recursion. It is reset to 0 when each call ends.
			lookAndFeelRecursiveCounter++;
			Class c = Class.forName(newLookAndFeel,true,urlClassLoader);
			// Under the "ClassLoader" key UIDefaults finds the look's UI delegate classes through
			// this loader, so it is set before the look is installed; without it, delegates that
			// live only in the plugin jars could not be loaded.
			UIManager.getDefaults().put("ClassLoader", urlClassLoader);
			UIManager.setLookAndFeel((LookAndFeel)c.newInstance());
			SwingUtilities.updateComponentTreeUI(parent);
			lookAndFeelRecursiveCounter = 0;
		} catch (UnsupportedLookAndFeelException e) {
			// fall back to the system look and feel, at most one retry
			if(lookAndFeelRecursiveCounter < 2) setLookAndFeel(UIManager.getSystemLookAndFeelClassName(), parent);
		} catch (IllegalAccessException e) {
			// These failures are only printed to standard output and leave the current look in
			// place, with no fallback.
			System.out.println("IllegalAccessException in jmdb.util.LookAndFeelManager.setLookAndFeel(String) - LookAndFeel: " + e);
		} catch (ClassNotFoundException e) {
			System.out.println("ClassNotFoundException in jmdb.util.LookAndFeelManager.setLookAndFeel(String) - LookAndFeel: " + e);
		}catch (Exception e) {
			System.out.println("Exception in jmdb.util.LookAndFeelManager.setLookAndFeel(String) - LookAndFeel: " + e);
		} finally {
			lookAndFeelRecursiveCounter = 0;
		}
	}
	
}
