package ru.ok.tracer

/**
 * Marks the Application that hosts Tracer: the startup chain reads its system info and logger
 * delegate from it.
 */
interface TracerCore
