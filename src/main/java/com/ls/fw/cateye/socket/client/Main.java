/*
 * Runs a fair one-permit semaphore through its calls and prints true, 0, 2 after two releases,
 * then false twice, since draining left no permits.
 */
package com.ls.fw.cateye.socket.client;

import java.util.concurrent.Semaphore;

public class Main {
    public static void main(String[] args) {
        Semaphore semaphore = new Semaphore(1,true);
        System.out.println(semaphore.tryAcquire());

        System.out.println(semaphore.drainPermits());
        semaphore.release(1);
        semaphore.release(1);
        System.out.println(semaphore.drainPermits());
        System.out.println(semaphore.tryAcquire());

        System.out.println(semaphore.tryAcquire());
    }
}
