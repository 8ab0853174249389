// Stands in for a renamed protobuf-lite interface (com.google.protobuf) that the diagnostics handlers implement without members.
package com.google.protobuf

interface l0_2
