/*
 * Four empty app lifecycle hooks: start, pause, resume, destroy.
 */
package ch.drarora.tca;

public class TCA{
    protected void startApp(String args[]){

    }

    protected void pauseApp(){

    }

    protected void resumeApp(){

    }

    protected void destroyApp(boolean flag){

    }
}
