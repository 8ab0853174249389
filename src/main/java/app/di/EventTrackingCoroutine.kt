/*
 * Fires the tracking call only when name is absent from eventHashRepo and ye.n_2.c is non-null;
 * otherwise it does nothing.
 */
package app.di

import app.di.e_2
import com.lanletra.jobs.JobSeekerApplication

suspend fun eventTrackingCoroutine(application: JobSeekerApplication, name :String,eventName:String,properties:e_2){
    val isEvent = application.eventHashRepo.contains(name)
    if(!isEvent) {
    ye.n_2.c?.let { factory->
        ye.h_2.e(factory).d(application.applicationContext,properties,eventName)
    }
}}
