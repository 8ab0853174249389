/*
 * Adapts a zzdf to the o5_2 interface: every method forwards its arguments unchanged to one
 * delegate call and returns that call's result, with no checks, caching or state beyond the
 * delegate.
 */
package app.analytics3;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzdf;

import d8.o5_2;

import java.util.List;
import java.util.Map;

public final class AnalyticsProxy implements o5_2 {
    /**
     * Set once in the constructor, and every call below goes straight to it, so a null delegate
     * only fails when a method is first called.
     */
    public final zzdf delegate;
    public AnalyticsProxy(zzdf zzdfVar) {
        this.delegate = zzdfVar;
    }

    @Override
    public final Map a(String str, String str2, boolean z) {
        return this.delegate.zza(str, str2, z);
    }

    @Override
    public final List b(String str, String str2) {
        return this.delegate.zza(str, str2);
    }

    @Override
    public final void c(String str, String str2, Bundle bundle) {
        this.delegate.zzb(str, str2, bundle);
    }

    /**
     * c and d take the same arguments but reach different delegate methods, zzb in c and zza here,
     * so keep this pairing intact when editing either one.
     */
    @Override
    public final void d(String str, String str2, Bundle bundle) {
        this.delegate.zza(str, str2, bundle);
    }

    @Override
    public final int zza(String str) {
        return this.delegate.zza(str);
    }

    @Override
    public final void zzb(String str) {
        this.delegate.zzb(str);
    }

    @Override
    public final void zzc(String str) {
        this.delegate.zzc(str);
    }

    @Override
    public final String zzf() {
        return this.delegate.zzf();
    }

    @Override
    public final String zzg() {
        return this.delegate.zzg();
    }

    @Override
    public final String zzh() {
        return this.delegate.zzh();
    }

    @Override
    public final String zzi() {
        return this.delegate.zzi();
    }

    @Override
    public final long zza() {
        return this.delegate.zza();
    }

    @Override
    public final void zza(Bundle bundle) {
        this.delegate.zza(bundle);
    }
}
