#!/bin/bash
# Starts this machine's PostgreSQL server, which stands in for the DB2 and Oracle servers that the
# Fabric DB connection check reaches through the stand-in drivers of stubs/jdbc, and creates the
# Fabric DB there: role fabric, password fabric, database FABRICDB. Safe to run again.
set -euo pipefail
if ! command -v pg_lsclusters >/dev/null || [ -z "$(ls /usr/lib/postgresql 2>/dev/null)" ]; then
    apt-get update -q && DEBIAN_FRONTEND=noninteractive apt-get install -y -q postgresql
fi
if [ -z "$(pg_lsclusters -h)" ]; then
    pg_createcluster "$(ls /usr/lib/postgresql | sort -V | tail -1)" main
fi
pg_lsclusters -h | while read -r version cluster port status rest; do
    [ "$status" = online ] || pg_ctlcluster "$version" "$cluster" start
done
sql() { runuser -u postgres -- psql -v ON_ERROR_STOP=1 -tAc "$1"; }
[ "$(sql "SELECT 1 FROM pg_roles WHERE rolname = 'fabric'")" = 1 ] || sql "CREATE ROLE fabric LOGIN PASSWORD 'fabric'"
[ "$(sql "SELECT 1 FROM pg_database WHERE datname = 'FABRICDB'")" = 1 ] || sql 'CREATE DATABASE "FABRICDB" OWNER fabric'
