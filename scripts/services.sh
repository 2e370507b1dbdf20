#!/usr/bin/env bash
# Starts what the web app and its tests talk to, all on loopback: MariaDB (database, user and
# schema loaded afresh), Redis, and the stubs/hosts launcher (Kafka broker, FTP server, big-data
# server and SMS gateway stand-ins). Safe to run again.
set -e
cd "$(dirname "$0")/.."

if ! command -v mariadbd >/dev/null || ! command -v redis-server >/dev/null; then
  apt-get update -qq
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq mariadb-server redis-server >/dev/null
fi

if ! mysqladmin ping >/dev/null 2>&1; then
  mkdir -p /run/mysqld && chown mysql:mysql /run/mysqld
  nohup mysqld_safe --bind-address=127.0.0.1 --port=3306 >/dev/null 2>&1 &
  for i in $(seq 60); do mysqladmin ping >/dev/null 2>&1 && break; sleep 1; done
fi
mysql -uroot <<'SQL'
CREATE DATABASE IF NOT EXISTS belnemex DEFAULT CHARACTER SET utf8mb4;
CREATE USER IF NOT EXISTS 'belnemex'@'localhost' IDENTIFIED BY 'belnemex';
CREATE USER IF NOT EXISTS 'belnemex'@'127.0.0.1' IDENTIFIED BY 'belnemex';
GRANT ALL ON belnemex.* TO 'belnemex'@'localhost';
GRANT ALL ON belnemex.* TO 'belnemex'@'127.0.0.1';
SQL
mysql -uroot --default-character-set=utf8mb4 belnemex < 001_belnemex/src/main/resources/sql/schema.sql

if ! redis-cli -h 127.0.0.1 ping >/dev/null 2>&1; then
  redis-server --bind 127.0.0.1 --port 6379 --save "" --daemonize yes >/dev/null
fi
redis-cli -h 127.0.0.1 flushall >/dev/null

if ! (exec 3<>/dev/tcp/127.0.0.1/19092) 2>/dev/null; then
  mvn -B -q install -DskipTests -pl stubs/hosts -am
  mkdir -p target
  nohup mvn -B -q -pl stubs/hosts exec:java > target/hosts.log 2>&1 &
  echo $! > target/hosts.pid
  for i in $(seq 180); do grep -q "hosts started" target/hosts.log && break; sleep 1; done
  grep -q "hosts started" target/hosts.log || { cat target/hosts.log; exit 1; }
fi
